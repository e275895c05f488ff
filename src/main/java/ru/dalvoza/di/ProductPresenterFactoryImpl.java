/*
 * Turns one ProductPresenterDependencies into ProductPresenters: create pulls a value from each of
 * its providers and passes them, followed by the call's own arguments, to the ProductPresenter
 * constructor.
 */
package ru.dalvoza.di;

import app.analytics.OpenSource;
import ru.dalvoza.ProductFeatureConfig;
import ru.dalvoza.presentation.product.ProductPresenter;
import ru.dalvoza.presentation.product.ProductPresenterDependencies;
import ru.dalvoza.presentation.product.Selection2;

public final class ProductPresenterFactoryImpl implements ProductPresenterFactory {
    /**
     * Set only by the constructor and read on every create; being public and final, it can be read
     * but not replaced.
     */
    public final ProductPresenterDependencies provider;

    public ProductPresenterFactoryImpl(ProductPresenterDependencies provider) {
        this.provider = provider;
    }

    /**
     * The constructor takes openSource before config, the reverse of this method's parameter
     * order; selection comes last in both. Any new dependency must be inserted at its constructor
     * position among the provider values.
     */
    @Override // ru.dalvoza.di.ProductPresenterFactory
    public ProductPresenter create(ProductFeatureConfig config, OpenSource openSource, Selection2 selection) {
        ProductPresenterDependencies provider = this.provider;
        // Every provider is queried on each call, so one create makes 28 get() calls.
        return new ProductPresenter(provider.schedulersProvider.get(), provider.catalogRepoProvider.get(), provider.cartRepoProvider.get(), provider.catalogSearchProvider.get(), provider.cartItemsProvider.get(), provider.authProvider.get(), provider.promotionProvider.get(), provider.cartCountProvider.get(), provider.cartTotalsProvider.get(), provider.catalogFilterProvider.get(), provider.cartUpdateProvider.get(), provider.cartLinesProvider.get(), provider.productProvider.get(), provider.catalogCategoryProvider.get(), provider.catalogBrandProvider.get(), provider.catalogItemProvider.get(), provider.analyticsProvider.get(), provider.productNavigatorProvider.get(), provider.referralPresenterProvider.get(), provider.authEmployeeProvider.get(), provider.authSessionProvider.get(), provider.promotionDiscountProvider.get(), provider.promotionCodeProvider.get(), provider.cartSummaryProvider.get(), provider.profileProvider.get(), provider.promotionRulesProvider.get(), provider.cartOptionsProvider.get(), provider.productFeatureProvider.get(), openSource, config, selection);
    }
}
