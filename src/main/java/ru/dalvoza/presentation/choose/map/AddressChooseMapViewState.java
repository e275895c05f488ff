/*
 * Moxy view state for the address map screen that turns each of the seven view calls into a
 * command object. A call records its command in viewCommands, forwards the value to every attached
 * view, then calls afterApply; with no view attached it stops after recording. All seven commands
 * use AddToEndSingleStrategy, so the queue replayed to a newly attached view holds at most one
 * command per kind, seven in total, each with the latest value.
 */
package ru.dalvoza.presentation.choose.map;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import ru.dalvoza.presentation.choose.map.data.CameraState;
import ru.dalvoza.presentation.choose.map.data.ZoomButtonsState;
import text.Badge;

public final class AddressChooseMapViewState extends MvpViewState<AddressChooseMapView> implements AddressChooseMapView {

    @Override
    public void setZoomButtonsState(ZoomButtonsState zoomButtonsState) {
        SetZoomButtonsStateCommand command = new SetZoomButtonsStateCommand(zoomButtonsState);
        // Recording first means the value survives in the queue while no view is attached and is
        // replayed later.
        viewCommands.beforeApply(command);

        // The early return skips both forwarding and afterApply, so recording the command is the
        // only effect of the call.
        if (hasNotView()) {
            return;
        }

        // Each attached view receives the call directly here rather than through the command's
        // apply, which is kept for replay.
        for (AddressChooseMapView view : views) {
            view.setZoomButtonsState(zoomButtonsState);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setChangeAddressButtonVisible(boolean changeAddressButtonVisible) {
        // Example: calling setChangeAddressButtonVisible(true) and then (false) while detached
        // leaves only the false command queued, so the button starts hidden when a view attaches.
        SetChangeAddressButtonVisibleCommand command = new SetChangeAddressButtonVisibleCommand(changeAddressButtonVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressChooseMapView view : views) {
            view.setChangeAddressButtonVisible(changeAddressButtonVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setCameraState(CameraState cameraState) {
        // Camera state is replayed like any other command, so a reattached view gets only the last
        // CameraState passed and none of the earlier ones.
        SetCameraStateCommand command = new SetCameraStateCommand(cameraState);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressChooseMapView view : views) {
            view.setCameraState(cameraState);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setUiVisible(boolean uiVisible) {
        SetUiVisibleCommand command = new SetUiVisibleCommand(uiVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressChooseMapView view : views) {
            view.setUiVisible(uiVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setStatus(Badge status) {
        // Status and button text both take a Badge but are separate command classes, so replacing
        // one never drops the other from the queue.
        SetStatusCommand command = new SetStatusCommand(status);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressChooseMapView view : views) {
            view.setStatus(status);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setButtonText(Badge buttonText) {
        SetButtonTextCommand command = new SetButtonTextCommand(buttonText);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressChooseMapView view : views) {
            view.setButtonText(buttonText);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoaderVisible(boolean loaderVisible) {
        // Order example: setLoaderVisible, then setStatus, then setLoaderVisible again leaves the
        // queue as status then loader, because a replaced command is added again at the end.
        SetLoaderVisibleCommand command = new SetLoaderVisibleCommand(loaderVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (AddressChooseMapView view : views) {
            view.setLoaderVisible(loaderVisible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the value for replay; apply repeats the same view call that the outer method made
     * directly.
     */
    public final class SetZoomButtonsStateCommand extends ViewCommand<AddressChooseMapView> {

        public final ZoomButtonsState zoomButtonsState;

        public SetZoomButtonsStateCommand(ZoomButtonsState zoomButtonsState) {
            // The first super argument is the command's tag naming the view method; the strategy
            // class decides how the queue treats repeats.
            super("setZoomButtonsState", AddToEndSingleStrategy.class);
            this.zoomButtonsState = zoomButtonsState;
        }

        @Override
        public void apply(AddressChooseMapView view) {
            view.setZoomButtonsState(zoomButtonsState);
        }
    }

    public final class SetChangeAddressButtonVisibleCommand extends ViewCommand<AddressChooseMapView> {

        /**
         * A primitive boolean, so replay can never pass null here, unlike the object-valued
         * commands.
         */
        public final boolean changeAddressButtonVisible;

        public SetChangeAddressButtonVisibleCommand(boolean changeAddressButtonVisible) {
            super("setChangeAddressButtonVisible", AddToEndSingleStrategy.class);
            this.changeAddressButtonVisible = changeAddressButtonVisible;
        }

        @Override
        public void apply(AddressChooseMapView view) {
            view.setChangeAddressButtonVisible(changeAddressButtonVisible);
        }
    }

    public final class SetCameraStateCommand extends ViewCommand<AddressChooseMapView> {

        /**
         * Stored as given, so replay hands this same reference back to the view.
         */
        public final CameraState cameraState;

        public SetCameraStateCommand(CameraState cameraState) {
            super("setCameraState", AddToEndSingleStrategy.class);
            this.cameraState = cameraState;
        }

        @Override
        public void apply(AddressChooseMapView view) {
            view.setCameraState(cameraState);
        }
    }

    public final class SetUiVisibleCommand extends ViewCommand<AddressChooseMapView> {

        public final boolean uiVisible;

        public SetUiVisibleCommand(boolean uiVisible) {
            super("setUiVisible", AddToEndSingleStrategy.class);
            this.uiVisible = uiVisible;
        }

        @Override
        public void apply(AddressChooseMapView view) {
            view.setUiVisible(uiVisible);
        }
    }

    public final class SetStatusCommand extends ViewCommand<AddressChooseMapView> {

        public final Badge status;

        public SetStatusCommand(Badge status) {
            super("setStatus", AddToEndSingleStrategy.class);
            this.status = status;
        }

        @Override
        public void apply(AddressChooseMapView view) {
            view.setStatus(status);
        }
    }

    public final class SetButtonTextCommand extends ViewCommand<AddressChooseMapView> {

        public final Badge buttonText;

        public SetButtonTextCommand(Badge buttonText) {
            super("setButtonText", AddToEndSingleStrategy.class);
            this.buttonText = buttonText;
        }

        @Override
        public void apply(AddressChooseMapView view) {
            view.setButtonText(buttonText);
        }
    }

    /**
     * Like the other six, this command displaces its older copy on arrival, so only the latest
     * loader visibility is replayed.
     */
    public final class SetLoaderVisibleCommand extends ViewCommand<AddressChooseMapView> {

        public final boolean loaderVisible;

        public SetLoaderVisibleCommand(boolean loaderVisible) {
            super("setLoaderVisible", AddToEndSingleStrategy.class);
            this.loaderVisible = loaderVisible;
        }

        @Override
        public void apply(AddressChooseMapView view) {
            view.setLoaderVisible(loaderVisible);
        }
    }

}
