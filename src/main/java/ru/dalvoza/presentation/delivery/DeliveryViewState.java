package ru.dalvoza.presentation.delivery;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.dalvoza.DeliveryRequest;
import ru.dalvoza.domain.address.choose.AddressChooseStrategy;

/**
 * Moxy view state for the delivery address screen. Every call is queued before delivery so a view
 * attached later is brought up to date.
 */
public final class DeliveryViewState extends MvpViewState<DeliveryAddressView> implements DeliveryAddressView {
  @Override
  public void showAddress(Wd.a_2 address) {
    ShowAddressCommand showAddressCommand = new ShowAddressCommand(address);

    // Must stay before the view check; otherwise calls made while no view is attached are lost.
    viewCommands.beforeApply(showAddressCommand);

    // Skipping afterApply here leaves one-shot commands queued until a view attaches.
    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.showAddress(address);
    }

    viewCommands.afterApply(showAddressCommand);
  }

  @Override
  public void showError(Throwable error) {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);

    viewCommands.beforeApply(showErrorCommand);

    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.showError(error);
    }

    viewCommands.afterApply(showErrorCommand);
  }

  @Override
  public void enableSaveButton(boolean visible) {
    EnableSaveButtonCommand enableSaveButtonCommand = new EnableSaveButtonCommand(visible);

    viewCommands.beforeApply(enableSaveButtonCommand);

    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.enableSaveButton(visible);
    }

    viewCommands.afterApply(enableSaveButtonCommand);
  }

  @Override
  public void showLoading() {
    // Loading and content use different tags, so both stay queued. Add-to-end-single moves the
    // latest call to the end. After showLoading then showContent, a reattached view replays
    // loading first and ends on content.
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand("showLoading", AddToEndSingleStrategy.class);

    viewCommands.beforeApply(showLoadingCommand);

    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.showLoading();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void showContent() {
    ShowContentCommand showContentCommand = new ShowContentCommand("showContent", AddToEndSingleStrategy.class);

    viewCommands.beforeApply(showContentCommand);

    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.showContent();
    }

    viewCommands.afterApply(showContentCommand);
  }

  @Override
  public void setDetails(CharSequence title, CharSequence subtitle,
      CharSequence addressLine, CharSequence comment) {
    SetDetailsCommand setDetailsCommand = new SetDetailsCommand(title, subtitle, addressLine, comment);

    viewCommands.beforeApply(setDetailsCommand);

    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.setDetails(title, subtitle, addressLine, comment);
    }

    viewCommands.afterApply(setDetailsCommand);
  }

  @Override
  public void showDetailsFields(boolean enabled) {
    ShowDetailsFieldsCommand showDetailsFieldsCommand = new ShowDetailsFieldsCommand(enabled);

    viewCommands.beforeApply(showDetailsFieldsCommand);

    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.showDetailsFields(enabled);
    }

    viewCommands.afterApply(showDetailsFieldsCommand);
  }

  @Override
  public void goToSelectAddress(AddressChooseStrategy strategy) {
    // One-shot: navigation runs once and is not repeated when the view is recreated.
    GoToSelectAddressCommand goToSelectAddressCommand = new GoToSelectAddressCommand(strategy);

    viewCommands.beforeApply(goToSelectAddressCommand);

    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.goToSelectAddress(strategy);
    }

    viewCommands.afterApply(goToSelectAddressCommand);
  }

  @Override
  public void showError(te.a_2 badge) {
    // This command shares the "showError" tag with the Throwable overload. Under
    // add-to-end-single, either call removes the other's queued command, so only the latest error
    // of either kind is replayed.
    ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(badge);

    viewCommands.beforeApply(showErrorMessageCommand);

    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.showError(badge);
    }

    viewCommands.afterApply(showErrorMessageCommand);
  }

  @Override
  public void returnResultAndClose(DeliveryRequest.DeliveryRequestArg resultCode,
      Wd.f_2 address) {
    // The command constructor takes address first and result code second, the reverse of this
    // method.
    ReturnResultAndCloseCommand returnResultAndCloseCommand = new ReturnResultAndCloseCommand(address, resultCode);

    viewCommands.beforeApply(returnResultAndCloseCommand);

    if(hasNotView())
      return;

    // Every attached view receives the result and close request, not only the first one.
    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.returnResultAndClose(resultCode, address);
    }

    viewCommands.afterApply(returnResultAndCloseCommand);
  }

  /**
   * Kept under add-to-end-single, so only the latest address is replayed.
   */
  public final class ShowAddressCommand extends ViewCommand {
    public final Wd.a_2 address;

    public ShowAddressCommand(Wd.a_2 address) {
      super("showAddress", AddToEndSingleStrategy.class);
      this.address = address;
    }

    @Override
    public void apply(MvpView mvpView) {
      DeliveryAddressView deliveryAddressView = (DeliveryAddressView)mvpView;
      deliveryAddressView.showAddress(address);
    }
  }

  /**
   * Shares the "showError" tag with ShowErrorMessageCommand.
   */
  public final class ShowErrorCommand extends ViewCommand {
    public final Throwable error;

    public ShowErrorCommand(Throwable error) {
      super("showError", AddToEndSingleStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(MvpView mvpView) {
      DeliveryAddressView deliveryAddressView = (DeliveryAddressView)mvpView;
      deliveryAddressView.showError(error);
    }
  }

  public final class EnableSaveButtonCommand extends ViewCommand {
    public final boolean visible;

    public EnableSaveButtonCommand(boolean visible) {
      super("enableSaveButton", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(MvpView mvpView) {
      DeliveryAddressView deliveryAddressView = (DeliveryAddressView)mvpView;
      deliveryAddressView.enableSaveButton(visible);
    }
  }

  public final class ShowLoadingCommand extends ViewCommand {
    public ShowLoadingCommand(String tag, Class strategyType) {
      super(tag, strategyType);
    }

    @Override
    public void apply(MvpView mvpView) {
      DeliveryAddressView deliveryAddressView = (DeliveryAddressView)mvpView;
      deliveryAddressView.showLoading();
    }
  }

  public final class ShowContentCommand extends ViewCommand {
    public ShowContentCommand(String tag, Class strategyType) {
      super(tag, strategyType);
    }

    @Override
    public void apply(MvpView mvpView) {
      DeliveryAddressView deliveryAddressView = (DeliveryAddressView)mvpView;
      deliveryAddressView.showContent();
    }
  }

  public final class SetDetailsCommand extends ViewCommand {
    public final CharSequence title;

    public final CharSequence subtitle;

    public final CharSequence addressLine;

    public final CharSequence comment;

    public SetDetailsCommand(CharSequence title, CharSequence subtitle,
        CharSequence addressLine, CharSequence comment) {
      super("setDetails", AddToEndSingleStrategy.class);
      this.title = title;
      this.subtitle = subtitle;
      this.addressLine = addressLine;
      this.comment = comment;
    }

    @Override
    public void apply(MvpView mvpView) {
      DeliveryAddressView deliveryAddressView = (DeliveryAddressView)mvpView;
      deliveryAddressView.setDetails(title, subtitle, addressLine, comment);
    }
  }

  public final class ShowDetailsFieldsCommand extends ViewCommand {
    public final boolean enabled;

    public ShowDetailsFieldsCommand(boolean enabled) {
      super("showDetailsFields", AddToEndSingleStrategy.class);
      this.enabled = enabled;
    }

    @Override
    public void apply(MvpView mvpView) {
      DeliveryAddressView deliveryAddressView = (DeliveryAddressView)mvpView;
      deliveryAddressView.showDetailsFields(enabled);
    }
  }

  /**
   * One-shot, so leaving and reattaching the screen does not navigate again.
   */
  public final class GoToSelectAddressCommand extends ViewCommand {
    public final AddressChooseStrategy strategy;

    public GoToSelectAddressCommand(AddressChooseStrategy strategy) {
      super("goToSelectAddress", OneExecutionStateStrategy.class);
      this.strategy = strategy;
    }

    @Override
    public void apply(MvpView mvpView) {
      DeliveryAddressView deliveryAddressView = (DeliveryAddressView)mvpView;
      deliveryAddressView.goToSelectAddress(strategy);
    }
  }

  public final class ShowErrorMessageCommand extends ViewCommand {
    public final te.a_2 badge;

    public ShowErrorMessageCommand(te.a_2 badge) {
      // Shares the "showError" tag with ShowErrorCommand, so each replaces the other in the queue.
      super("showError", AddToEndSingleStrategy.class);
      this.badge = badge;
    }

    @Override
    public void apply(MvpView mvpView) {
      DeliveryAddressView deliveryAddressView = (DeliveryAddressView)mvpView;
      deliveryAddressView.showError(badge);
    }
  }

  /**
   * One-shot: the result is returned and the screen closed only once, even if views reattach.
   */
  public final class ReturnResultAndCloseCommand extends ViewCommand {
    public final Wd.f_2 address;

    public final DeliveryRequest.DeliveryRequestArg resultCode;

    public ReturnResultAndCloseCommand(Wd.f_2 address, DeliveryRequest.DeliveryRequestArg resultCode) {
      super("returnResultAndClose", OneExecutionStateStrategy.class);
      this.address = address;
      this.resultCode = resultCode;
    }

    @Override
    public void apply(MvpView mvpView) {
      DeliveryAddressView deliveryAddressView = (DeliveryAddressView)mvpView;
      deliveryAddressView.returnResultAndClose(resultCode, address);
    }
  }
}
