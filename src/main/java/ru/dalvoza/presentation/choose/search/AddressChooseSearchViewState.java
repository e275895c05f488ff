/*
 * A Moxy view state for the address search screen. Each view method wraps its arguments in a
 * command, lets the command's strategy update the saved queue, forwards the call to every attached
 * view, and then lets the strategy finish. Commands still queued when a view attaches are replayed
 * through their apply methods. For that reason, each command's apply must call the same view
 * method as the wrapper that created it.
 */
package ru.dalvoza.presentation.choose.search;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.dalvoza.domain.order.FullAddressInfo;

public final class AddressChooseSearchViewState extends MvpViewState<AddressChooseSearchView> implements AddressChooseSearchView {
  @Override
  public void showNothingFound() {
    // The tag and strategy are passed in here rather than fixed in the command class. Whatever tag
    // is given, applying this command calls showNothingFound.
    CloseKeyboardCommand closeKeyboardCommand = new CloseKeyboardCommand("closeKeyboard", OneExecutionStateStrategy.class);

    viewCommands.beforeApply(closeKeyboardCommand);

    // Returning before afterApply leaves a one-execution command in the queue, so a view that
    // attaches later still receives it once. afterApply removes such a command only after the live
    // views have seen it.
    if(hasNotView())
      return;

    for (AddressChooseSearchView AddressChooseSearchView: views) {
      AddressChooseSearchView.showNothingFound();
    }

    viewCommands.afterApply(closeKeyboardCommand);
  }

  @Override
  public void showSuggestions(List<suggestion.Suggestion> suggestions) {
    // Under AddToEndSingleStrategy, beforeApply drops any earlier queued SetSuggestionsCommand. A
    // view that attaches later therefore gets only the latest list, not each intermediate one.
    SetSuggestionsCommand setSuggestionsCommand = new SetSuggestionsCommand(suggestions);

    viewCommands.beforeApply(setSuggestionsCommand);

    if(hasNotView())
      return;

    for (AddressChooseSearchView AddressChooseSearchView: views) {
      AddressChooseSearchView.showSuggestions(suggestions);
    }

    viewCommands.afterApply(setSuggestionsCommand);
  }

  @Override
  public void notifyAddressSelected(FullAddressInfo chosenAddress) {
    // The chosen address is sent once: to the views present now, or, if there are none, to the
    // next view that attaches.
    ShowMaybeConfirmChosenAddressDialogCommand showMaybeConfirmChosenAddressDialogCommand = new ShowMaybeConfirmChosenAddressDialogCommand(chosenAddress);

    viewCommands.beforeApply(showMaybeConfirmChosenAddressDialogCommand);

    if(hasNotView())
      return;

    for (AddressChooseSearchView AddressChooseSearchView: views) {
      AddressChooseSearchView.notifyAddressSelected(chosenAddress);
    }

    viewCommands.afterApply(showMaybeConfirmChosenAddressDialogCommand);
  }

  @Override
  public void setLoading(boolean enabled) {
    // Only the latest loader state is kept. For example, setLoading(true) followed by
    // setLoading(false) with no view attached leaves just the false command to replay.
    SetLoaderVisibleCommand setLoaderVisibleCommand = new SetLoaderVisibleCommand(enabled);

    viewCommands.beforeApply(setLoaderVisibleCommand);

    if(hasNotView())
      return;

    for (AddressChooseSearchView AddressChooseSearchView: views) {
      AddressChooseSearchView.setLoading(enabled);
    }

    viewCommands.afterApply(setLoaderVisibleCommand);
  }

  @Override
  public void showError(String query) {
    // The query is carried in a one-execution command. An error raised while no view is attached
    // is shown once on the next attach and then dropped.
    SetQueryCommand setQueryCommand = new SetQueryCommand(query);

    viewCommands.beforeApply(setQueryCommand);

    if(hasNotView())
      return;

    for (AddressChooseSearchView AddressChooseSearchView: views) {
      AddressChooseSearchView.showError(query);
    }

    viewCommands.afterApply(setQueryCommand);
  }

  /**
   * The command classes are inner classes, so each instance holds a reference to this view state.
   */
  public final class CloseKeyboardCommand extends ViewCommand {
    public CloseKeyboardCommand(String tag, Class strategyType) {
      super(tag, strategyType);
    }

    @Override
    public void apply(MvpView mvpView) {
      AddressChooseSearchView AddressChooseSearchView = (AddressChooseSearchView)mvpView;
      AddressChooseSearchView.showNothingFound();
    }
  }

  public final class SetSuggestionsCommand extends ViewCommand {
    /**
     * Stores the list reference as given, so later changes to that same list object are seen when
     * the command is replayed.
     */
    public final List<suggestion.Suggestion> suggestions;

    public SetSuggestionsCommand(List<suggestion.Suggestion> suggestions) {
      super("setSuggestions", AddToEndSingleStrategy.class);
      this.suggestions = suggestions;
    }

    @Override
    public void apply(MvpView mvpView) {
      AddressChooseSearchView AddressChooseSearchView = (AddressChooseSearchView)mvpView;
      AddressChooseSearchView.showSuggestions(suggestions);
    }
  }

  public final class ShowMaybeConfirmChosenAddressDialogCommand extends ViewCommand {
    public final FullAddressInfo chosenAddress;

    public ShowMaybeConfirmChosenAddressDialogCommand(FullAddressInfo chosenAddress) {
      super("showMaybeConfirmChosenAddressDialog", OneExecutionStateStrategy.class);
      this.chosenAddress = chosenAddress;
    }

    @Override
    public void apply(MvpView mvpView) {
      AddressChooseSearchView AddressChooseSearchView = (AddressChooseSearchView)mvpView;
      AddressChooseSearchView.notifyAddressSelected(chosenAddress);
    }
  }

  public final class SetLoaderVisibleCommand extends ViewCommand {
    /**
     * The last flag given to setLoading, replayed as is.
     */
    public final boolean visible;

    public SetLoaderVisibleCommand(boolean visible) {
      super("setLoaderVisible", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(MvpView mvpView) {
      AddressChooseSearchView AddressChooseSearchView = (AddressChooseSearchView)mvpView;
      AddressChooseSearchView.setLoading(visible);
    }
  }

  public final class SetQueryCommand extends ViewCommand {
    public final String query;

    public SetQueryCommand(String query) {
      super("setQuery", OneExecutionStateStrategy.class);
      this.query = query;
    }

    @Override
    public void apply(MvpView mvpView) {
      AddressChooseSearchView AddressChooseSearchView = (AddressChooseSearchView)mvpView;
      AddressChooseSearchView.showError(query);
    }
  }
}
