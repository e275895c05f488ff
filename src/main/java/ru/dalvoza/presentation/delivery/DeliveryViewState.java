/*
 * A Moxy view state for the delivery address screen. Every DeliveryAddressView call is recorded as
 * a command, forwarded to each attached view, and then kept or dropped according to the command's
 * strategy. Most commands use AddToEndSingleStrategy, so the queue keeps only the latest command
 * of each class, and a newly attached view is restored to the current screen state. The chooser
 * navigation and the returned result use OneExecutionStateStrategy instead. They go to the views
 * present now or, if there are none, to the next view that attaches, and are then removed.
 */
package ru.dalvoza.presentation.delivery;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.dalvoza.DeliveryRequest;
import ru.dalvoza.domain.address.choose.AddressChooseStrategy;
import text.Badge;
import address.OrderAddress;
import address.ChosenAddress;

public final class DeliveryViewState extends MvpViewState<DeliveryAddressView> implements DeliveryAddressView {
  @Override
  public void showAddress(ChosenAddress address) {
    // This command replaces the previous ShowAddressCommand in the queue, so after several address
    // changes a reattached view sees only the last address.
    ShowAddressCommand showAddressCommand = new ShowAddressCommand(address);

    viewCommands.beforeApply(showAddressCommand);

    // Returning here skips afterApply. For AddToEndSingle commands that call does nothing, but it
    // is what removes one-execution commands, so skipping it keeps those queued for the next
    // attach.
    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.showAddress(address);
    }

    viewCommands.afterApply(showAddressCommand);
  }

  @Override
  public void showError(Throwable error) {
    // The Throwable stays queued until a newer ShowErrorCommand replaces it, so the same error is
    // shown again to every view that reattaches in the meantime.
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
  public void setSubmitEnabled(boolean visible) {
    // Only the most recent flag survives in the queue. For example, false followed by true leaves
    // just true for a view that attaches later.
    EnableSaveButtonCommand enableSaveButtonCommand = new EnableSaveButtonCommand(visible);

    viewCommands.beforeApply(enableSaveButtonCommand);

    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.setSubmitEnabled(visible);
    }

    viewCommands.afterApply(enableSaveButtonCommand);
  }

  @Override
  public void showAddressSaved() {
    // The tag and strategy are supplied by this call. Applying the command, now or on replay,
    // calls showAddressSaved.
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand("showLoading", AddToEndSingleStrategy.class);

    viewCommands.beforeApply(showLoadingCommand);

    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.showAddressSaved();
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void showAddressRejected() {
    // ShowContentCommand is a different class from ShowLoadingCommand, so a rejected call does not
    // remove a queued saved call. After saved then rejected with no view attached, both stay
    // queued and replay in that order.
    ShowContentCommand showContentCommand = new ShowContentCommand("showContent", AddToEndSingleStrategy.class);

    viewCommands.beforeApply(showContentCommand);

    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.showAddressRejected();
    }

    viewCommands.afterApply(showContentCommand);
  }

  @Override
  public void showAddressFields(CharSequence title, CharSequence subtitle,
      CharSequence addressLine, CharSequence comment) {
    // All four texts travel in one command and are replaced together. A reattached view therefore
    // never mixes fields from two different calls.
    SetDetailsCommand setDetailsCommand = new SetDetailsCommand(title, subtitle, addressLine, comment);

    viewCommands.beforeApply(setDetailsCommand);

    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.showAddressFields(title, subtitle, addressLine, comment);
    }

    viewCommands.afterApply(setDetailsCommand);
  }

  @Override
  public void setProgressVisible(boolean enabled) {
    // The command's apply passes the stored flag back to setProgressVisible. A later call replaces
    // the earlier flag in the queue.
    ShowDetailsFieldsCommand showDetailsFieldsCommand = new ShowDetailsFieldsCommand(enabled);

    viewCommands.beforeApply(showDetailsFieldsCommand);

    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.setProgressVisible(enabled);
    }

    viewCommands.afterApply(showDetailsFieldsCommand);
  }

  @Override
  public void showAddressChooser(AddressChooseStrategy strategy) {
    // Opening the chooser is a one-execution command, so it is not repeated when a view reattaches
    // after it has already run.
    GoToSelectAddressCommand goToSelectAddressCommand = new GoToSelectAddressCommand(strategy);

    viewCommands.beforeApply(goToSelectAddressCommand);

    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.showAddressChooser(strategy);
    }

    viewCommands.afterApply(goToSelectAddressCommand);
  }

  @Override
  public void showMessage(Badge badge) {
    // ShowErrorMessageCommand uses the same tag string as ShowErrorCommand but is its own class. A
    // queued Badge message and a queued Throwable error therefore do not replace each other.
    ShowErrorMessageCommand showErrorMessageCommand = new ShowErrorMessageCommand(badge);

    viewCommands.beforeApply(showErrorMessageCommand);

    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.showMessage(badge);
    }

    viewCommands.afterApply(showErrorMessageCommand);
  }

  @Override
  public void showDeliveryConfirmation(DeliveryRequest.DeliveryRequestArg resultCode,
      OrderAddress address) {
    // The command takes address before resultCode, the reverse of this method's parameters. Its
    // apply swaps them back when it calls showDeliveryConfirmation.
    ReturnResultAndCloseCommand returnResultAndCloseCommand = new ReturnResultAndCloseCommand(address, resultCode);

    viewCommands.beforeApply(returnResultAndCloseCommand);

    if(hasNotView())
      return;

    for (DeliveryAddressView deliveryAddressView: views) {
      deliveryAddressView.showDeliveryConfirmation(resultCode, address);
    }

    viewCommands.afterApply(returnResultAndCloseCommand);
  }

  /**
   * Each command's apply casts the plain MvpView to DeliveryAddressView, so any other view type
   * would throw ClassCastException.
   */
  public final class ShowAddressCommand extends ViewCommand {
    public final ChosenAddress address;

    public ShowAddressCommand(ChosenAddress address) {
      super("showAddress", AddToEndSingleStrategy.class);
      this.address = address;
    }

    @Override
    public void apply(MvpView mvpView) {
      DeliveryAddressView deliveryAddressView = (DeliveryAddressView)mvpView;
      deliveryAddressView.showAddress(address);
    }
  }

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
      deliveryAddressView.setSubmitEnabled(visible);
    }
  }

  /**
   * The tag and strategy come from the caller. showAddressSaved passes showLoading with
   * AddToEndSingleStrategy.
   */
  public final class ShowLoadingCommand extends ViewCommand {
    public ShowLoadingCommand(String tag, Class strategyType) {
      super(tag, strategyType);
    }

    @Override
    public void apply(MvpView mvpView) {
      DeliveryAddressView deliveryAddressView = (DeliveryAddressView)mvpView;
      deliveryAddressView.showAddressSaved();
    }
  }

  /**
   * The tag and strategy come from the caller. showAddressRejected passes showContent with
   * AddToEndSingleStrategy.
   */
  public final class ShowContentCommand extends ViewCommand {
    public ShowContentCommand(String tag, Class strategyType) {
      super(tag, strategyType);
    }

    @Override
    public void apply(MvpView mvpView) {
      DeliveryAddressView deliveryAddressView = (DeliveryAddressView)mvpView;
      deliveryAddressView.showAddressRejected();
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
      deliveryAddressView.showAddressFields(title, subtitle, addressLine, comment);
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
      deliveryAddressView.setProgressVisible(enabled);
    }
  }

  public final class GoToSelectAddressCommand extends ViewCommand {
    public final AddressChooseStrategy strategy;

    public GoToSelectAddressCommand(AddressChooseStrategy strategy) {
      super("goToSelectAddress", OneExecutionStateStrategy.class);
      this.strategy = strategy;
    }

    @Override
    public void apply(MvpView mvpView) {
      DeliveryAddressView deliveryAddressView = (DeliveryAddressView)mvpView;
      deliveryAddressView.showAddressChooser(strategy);
    }
  }

  public final class ShowErrorMessageCommand extends ViewCommand {
    public final Badge badge;

    public ShowErrorMessageCommand(Badge badge) {
      super("showError", AddToEndSingleStrategy.class);
      this.badge = badge;
    }

    @Override
    public void apply(MvpView mvpView) {
      DeliveryAddressView deliveryAddressView = (DeliveryAddressView)mvpView;
      deliveryAddressView.showMessage(badge);
    }
  }

  /**
   * Carries the delivery result. As a one-execution command, it is handed to the views once and
   * then removed from the queue.
   */
  public final class ReturnResultAndCloseCommand extends ViewCommand {
    public final OrderAddress address;

    public final DeliveryRequest.DeliveryRequestArg resultCode;

    public ReturnResultAndCloseCommand(OrderAddress address, DeliveryRequest.DeliveryRequestArg resultCode) {
      super("returnResultAndClose", OneExecutionStateStrategy.class);
      this.address = address;
      this.resultCode = resultCode;
    }

    @Override
    public void apply(MvpView mvpView) {
      DeliveryAddressView deliveryAddressView = (DeliveryAddressView)mvpView;
      deliveryAddressView.showDeliveryConfirmation(resultCode, address);
    }
  }
}
