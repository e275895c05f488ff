package ru.dalvoza.presentation.product.seller;

import viewmapping.RecommendedItem;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for SellerListView that records each call as a command and forwards it to every
 * attached view. Seller lists use AddToEndSingleStrategy, so only the latest list stays queued and
 * is replayed to views that attach later. The seller popup uses OneExecutionStateStrategy, so it
 * is delivered once and then dropped.
 */
public final class SellersViewState extends MvpViewState<SellerListView> implements SellerListView {

    /**
     * Queued under the showSellers tag, where a newer list replaces an older one in the queue.
     */
    public final class ShowSellersCommand extends ViewCommand {
        public final List<? extends RecommendedItem> sellers;

        public ShowSellersCommand(List sellers) {
            super("showSellers", AddToEndSingleStrategy.class);
            this.sellers = sellers;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((SellerListView) mvpView).showSellers(sellers);
        }
    }

    /**
     * Tagged showSellerPopup, but its apply calls showSellerInfo on the view.
     */
    public final class ShowSellerPopupCommand extends ViewCommand {
        public final RecommendedItem seller;

        public ShowSellerPopupCommand(RecommendedItem seller) {
            super("showSellerPopup", OneExecutionStateStrategy.class);
            this.seller = seller;
        }

        @Override
        public final void apply(MvpView mvpView) {
            ((SellerListView) mvpView).showSellerInfo(seller);
        }
    }

    @Override
    public final void showSellers(List<? extends RecommendedItem> list) {
        ShowSellersCommand showSellersCommand = new ShowSellersCommand(list);
        // beforeApply queues the command before the view check, so a list sent while no view is
        // attached is still replayed when one attaches.
        this.viewCommands.beforeApply(showSellersCommand);
        if (!hasNotView()) {
            java.util.Iterator<SellerListView> iterator = this.views.iterator();
            while (iterator.hasNext()) {
                iterator.next().showSellers(list);
            }
            // Reached only when at least one view is attached. For AddToEndSingleStrategy,
            // afterApply leaves the command queued for later views.
            this.viewCommands.afterApply(showSellersCommand);
        }
    }

    @Override
    public final void showSellerInfo(RecommendedItem seller) {
        ShowSellerPopupCommand showSellerPopupCommand = new ShowSellerPopupCommand(seller);
        this.viewCommands.beforeApply(showSellerPopupCommand);
        if (!hasNotView()) {
            java.util.Iterator<SellerListView> iterator = this.views.iterator();
            while (iterator.hasNext()) {
                iterator.next().showSellerInfo(seller);
            }
            // For the one-execution strategy, afterApply removes the command, so the popup does
            // not reappear when a view reattaches. With no view attached, the command stays queued
            // until the first view receives it.
            this.viewCommands.afterApply(showSellerPopupCommand);
        }
    }
}
