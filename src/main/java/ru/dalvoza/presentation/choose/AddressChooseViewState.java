/*
 * Moxy view state for the address choice screen. Each view call becomes a command that is recorded
 * in viewCommands, forwarded to every attached view and then reported back, so a view attached
 * later can be replayed what was recorded.
 */
package ru.dalvoza.presentation.choose;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.dalvoza.domain.order.Address;

public final class AddressChooseViewState extends MvpViewState<AddressChooseView> implements AddressChooseView {

    @Override
    public void showScreen(AddressChooseScreen screen) {
        SetCurrentScreenCommand command = new SetCurrentScreenCommand(screen);
        // Recording happens before the attached-view check, so a call made while no view is
        // attached still lands in the queue for replay.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressChooseView view : views) {
            view.showScreen(screen);
        }

        // Skipped when no view is attached, which leaves a one-execution command queued until some
        // view has run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void onAddressSelected(Address address) {
        ExitCommand command = new ExitCommand(address);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressChooseView view : views) {
            view.onAddressSelected(address);
        }

        viewCommands.afterApply(command);
    }

    public final class SetCurrentScreenCommand extends ViewCommand<AddressChooseView> {

        public final AddressChooseScreen screen;

        public SetCurrentScreenCommand(AddressChooseScreen screen) {
            super("setCurrentScreen", AddToEndSingleStrategy.class);
            this.screen = screen;
        }

        @Override
        public void apply(AddressChooseView view) {
            view.showScreen(screen);
        }
    }

    public final class ExitCommand extends ViewCommand<AddressChooseView> {

        public final Address order;

        public ExitCommand(Address order) {
            // With the one-execution strategy, the command leaves the queue once a view has
            // handled the selected address, so a reattached view does not receive it twice.
            super("exit", OneExecutionStateStrategy.class);
            this.order = order;
        }

        @Override
        public void apply(AddressChooseView view) {
            view.onAddressSelected(order);
        }
    }

}
