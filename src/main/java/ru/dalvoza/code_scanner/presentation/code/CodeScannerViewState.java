/*
 * Records and forwards the code scanner screen's commands so that a view attaching late sees the
 * right state. Each interface method wraps its arguments in a matching inner command class, passes
 * it to viewCommands.beforeApply, calls the same method on each attached view, then calls
 * afterApply. The inner classes hold the arguments and name their strategy: AddToEndSingleStrategy
 * for the state setters and OneExecutionStateStrategy for the one-shot actions. The queue in
 * viewCommands is the state shared across calls, and the order of beforeApply, view calls and
 * afterApply decides what is kept.
 */
package ru.dalvoza.code_scanner.presentation.code;

import android.os.Parcelable;
import com.google.zxing.BarcodeFormat;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.dalvoza.code_scanner.CodeType;
import ru.dalvoza.domain.barcode.BarcodeScannerType;
import text.Badge;

/**
 * Moxy view state of the code scanner screen. Each call records a command, then forwards it to
 * every attached view; a view that attaches later gets the recorded commands replayed: the last
 * of each setter, and the one-shot commands only if no view saw them.
 */
public final class CodeScannerViewState extends MvpViewState<CodeScannerView> implements CodeScannerView {

    @Override
    public void setAdditionalButtonVisible(boolean visible) {
        // Built before the view check, so the call is recorded even when no view is attached; the
        // early return below then leaves it queued for the next view that attaches.
        SetAdditionalButtonVisibleCommand command = new SetAdditionalButtonVisibleCommand(visible);
        // AddToEndSingleStrategy drops any queued command of this same class and appends this one.
        // Calls of true then false made with no view leave one entry, false, so a view that
        // attaches later is set hidden.
        viewCommands.beforeApply(command);

        // With no view, this returns before afterApply, so the command stays in the queue. Every
        // method here keeps this order, which matters for the one-shot commands, because their
        // strategy removes them only in afterApply.
        if (hasNotView()) {
            return;
        }

        // Each attached view gets the direct call; the queued command is used only when a view
        // attaches later.
        for (CodeScannerView view : views) {
            view.setAdditionalButtonVisible(visible);
        }

        // For this strategy afterApply leaves the queue alone, so the latest visibility remains
        // for views that attach afterwards.
        viewCommands.afterApply(command);
    }

    @Override
    public void setAdditionalButtonText(Badge text) {
        // The command keeps the same Badge reference it was given, and a view that attaches later
        // is shown that object.
        SetAdditionalButtonTextCommand command = new SetAdditionalButtonTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.setAdditionalButtonText(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        // Only the latest progress state is queued: show then hide, both made while detached,
        // replay to a new view as hide alone.
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.setProgressVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        // Toolbar visibility and title are separate command classes, so each keeps its own latest
        // entry; hiding the toolbar doesn't drop a queued title.
        SetToolbarVisibleCommand command = new SetToolbarVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.setToolbarVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setToolbarTitle(Badge text) {
        // A new title removes the earlier title command from the queue and appends this one at the
        // end, which also moves it after any commands queued since.
        SetToolbarTitleCommand command = new SetToolbarTitleCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.setToolbarTitle(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setCloseVisible(boolean visible) {
        // Like every setter here, the latest close-button state replaces its earlier queued entry.
        SetCloseVisibleCommand command = new SetCloseVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.setCloseVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setCodeInputVisible(boolean visible) {
        // Input visibility and its hint are queued apart, so a view attached later gets both, in
        // the order their latest calls were made.
        SetCodeInputVisibleCommand command = new SetCodeInputVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.setCodeInputVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setCodeInputHint(Badge text) {
        SetCodeInputHintCommand command = new SetCodeInputHintCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.setCodeInputHint(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setScanNextText(Badge text) {
        // The scan-next text is queued under its own class, so it keeps its latest value apart
        // from the other texts.
        SetScanNextTextCommand command = new SetScanNextTextCommand(text);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.setScanNextText(text);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setHint(Badge hint) {
        // The scanner hint has its own class, apart from setCodeInputHint, so setting one never
        // removes the other from the queue.
        SetHintCommand command = new SetHintCommand(hint);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.setHint(hint);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setBarcodeTypes(List<? extends BarcodeFormat> barcodes) {
        // The list itself is stored, not a copy, so a change the caller makes to it later shows up
        // when the command replays to a new view.
        SetBarcodeTypesCommand command = new SetBarcodeTypesCommand(barcodes);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.setBarcodeTypes(barcodes);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setScannerType(BarcodeScannerType barcodeScannerType) {
        // The latest scanner type replaces any earlier one in the queue.
        SetScannerTypeCommand command = new SetScannerTypeCommand(barcodeScannerType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.setScannerType(barcodeScannerType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setScannerOverlayVisible(boolean visible) {
        // Overlay visibility is queued apart from scanningEnabled and from start and stop, so each
        // replays its own latest value.
        SetScannerOverlayVisibleCommand command = new SetScannerOverlayVisibleCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.setScannerOverlayVisible(visible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setScanningEnabled(boolean enabled) {
        // Enabling scanning has its own command class, apart from startScanner and stopScanner, so
        // toggling it never removes those from the queue.
        SetScanningEnabledCommand command = new SetScanningEnabledCommand(enabled);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.setScanningEnabled(enabled);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void startScanner() {
        // startScanner and stopScanner are different classes under AddToEndSingleStrategy, so both
        // can sit in the queue. Start, stop, then start again leaves stop followed by start, and a
        // replay ends with the scanner started.
        StartScannerCommand command = new StartScannerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.startScanner();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void stopScanner() {
        // A stop made while detached is queued after any start still in the queue, so a view
        // attaching then replays start and then stop, and ends stopped.
        StopScannerCommand command = new StopScannerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.stopScanner();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideNotices() {
        // hideNotices is AddToEndSingle while showErrorNotice is one-shot: a notice shown with no
        // view and then hidden replays as notice then hide, so the new view ends with no notice.
        HideNoticesCommand command = new HideNoticesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.hideNotices();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showErrorNotice(Badge errorMessage) {
        // With a view attached, the notice is queued here and removed again in afterApply below,
        // so only the views present now see it. With no view, it stays queued until the next view
        // attaches and shows it.
        ShowErrorNoticeCommand command = new ShowErrorNoticeCommand(errorMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.showErrorNotice(errorMessage);
        }

        // For OneExecutionStateStrategy this removes the command that was just queued.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable throwable) {
        // showError is AddToEndSingle, unlike showErrorNotice, so the last error stays queued and
        // every view that attaches later is shown it again.
        ShowErrorCommand command = new ShowErrorCommand(throwable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.showError(throwable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // showContent doesn't remove a queued showError, since they are different classes, so the
        // queue order decides the result. showError then showContent replays content last; a
        // further showError moves the error behind it, so the replay ends with the error.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEnterDialog(String code, Badge error, boolean forCheckResult, Badge title, CodeType codeType) {
        // One-shot: the dialog opens once per call for the views attached now, or once for the
        // next view if none is attached. code and error may be null, as the interface allows, and
        // they are stored and passed to the view as is.
        ShowEnterDialogCommand command = new ShowEnterDialogCommand(code, error, forCheckResult, title, codeType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.showEnterDialog(code, error, forCheckResult, title, codeType);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEnterDialogError(Badge errorMessage) {
        // One-shot like the dialog itself: an error sent while no view is attached waits for the
        // next view, after a queued showEnterDialog if one is still there.
        ShowEnterDialogErrorCommand command = new ShowEnterDialogErrorCommand(errorMessage);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.showEnterDialogError(errorMessage);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void cancelEnterDialog() {
        // One-shot; a cancel queued while detached replays after any dialog command queued before
        // it, so the new view opens the dialog and then closes it, in that order.
        CancelEnterDialogCommand command = new CancelEnterDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.cancelEnterDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void sendResult(Parcelable result, boolean finish) {
        // One-shot. With a view attached, the result goes out once and is then removed. Queued
        // with no view, it is delivered to the next view that attaches and then removed, and never
        // reaches a second later view.
        SendResultCommand command = new SendResultCommand(result, finish);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.sendResult(result, finish);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void closeScreen() {
        // One-shot: a close made while detached is replayed to the next view, so the screen still
        // closes after that view comes back.
        CloseScreenCommand command = new CloseScreenCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CodeScannerView view : views) {
            view.closeScreen();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each inner command holds the call's arguments in final fields and replays them by calling
     * the view method in apply.
     */
    public final class SetAdditionalButtonVisibleCommand extends ViewCommand<CodeScannerView> {
        public final boolean visible;

        public SetAdditionalButtonVisibleCommand(boolean visible) {
            // The tag is the method name, and the strategy class is AddToEndSingleStrategy, which
            // the interface's default annotation gives this method; that strategy matches queued
            // commands by class, not by this tag.
            super("setAdditionalButtonVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CodeScannerView view) {
            // apply calls the view directly, not this view state, so a replay is not queued again.
            view.setAdditionalButtonVisible(visible);
        }
    }

    public final class SetAdditionalButtonTextCommand extends ViewCommand<CodeScannerView> {
        public final Badge text;

        public SetAdditionalButtonTextCommand(Badge text) {
            super("setAdditionalButtonText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.setAdditionalButtonText(text);
        }
    }

    public final class SetProgressVisibleCommand extends ViewCommand<CodeScannerView> {
        public final boolean visible;

        public SetProgressVisibleCommand(boolean visible) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.setProgressVisible(visible);
        }
    }

    public final class SetToolbarVisibleCommand extends ViewCommand<CodeScannerView> {
        public final boolean visible;

        public SetToolbarVisibleCommand(boolean visible) {
            super("setToolbarVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.setToolbarVisible(visible);
        }
    }

    public final class SetToolbarTitleCommand extends ViewCommand<CodeScannerView> {
        public final Badge text;

        public SetToolbarTitleCommand(Badge text) {
            super("setToolbarTitle", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.setToolbarTitle(text);
        }
    }

    public final class SetCloseVisibleCommand extends ViewCommand<CodeScannerView> {
        public final boolean visible;

        public SetCloseVisibleCommand(boolean visible) {
            super("setCloseVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.setCloseVisible(visible);
        }
    }

    public final class SetCodeInputVisibleCommand extends ViewCommand<CodeScannerView> {
        public final boolean visible;

        public SetCodeInputVisibleCommand(boolean visible) {
            super("setCodeInputVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.setCodeInputVisible(visible);
        }
    }

    public final class SetCodeInputHintCommand extends ViewCommand<CodeScannerView> {
        public final Badge text;

        public SetCodeInputHintCommand(Badge text) {
            super("setCodeInputHint", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.setCodeInputHint(text);
        }
    }

    public final class SetScanNextTextCommand extends ViewCommand<CodeScannerView> {
        public final Badge text;

        public SetScanNextTextCommand(Badge text) {
            super("setScanNextText", AddToEndSingleStrategy.class);
            this.text = text;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.setScanNextText(text);
        }
    }

    public final class SetHintCommand extends ViewCommand<CodeScannerView> {
        public final Badge hint;

        public SetHintCommand(Badge hint) {
            super("setHint", AddToEndSingleStrategy.class);
            this.hint = hint;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.setHint(hint);
        }
    }

    public final class SetBarcodeTypesCommand extends ViewCommand<CodeScannerView> {
        public final List<? extends BarcodeFormat> barcodes;

        public SetBarcodeTypesCommand(List<? extends BarcodeFormat> barcodes) {
            super("setBarcodeTypes", AddToEndSingleStrategy.class);
            this.barcodes = barcodes;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.setBarcodeTypes(barcodes);
        }
    }

    public final class SetScannerTypeCommand extends ViewCommand<CodeScannerView> {
        public final BarcodeScannerType barcodeScannerType;

        public SetScannerTypeCommand(BarcodeScannerType barcodeScannerType) {
            super("setScannerType", AddToEndSingleStrategy.class);
            this.barcodeScannerType = barcodeScannerType;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.setScannerType(barcodeScannerType);
        }
    }

    public final class SetScannerOverlayVisibleCommand extends ViewCommand<CodeScannerView> {
        public final boolean visible;

        public SetScannerOverlayVisibleCommand(boolean visible) {
            super("setScannerOverlayVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.setScannerOverlayVisible(visible);
        }
    }

    public final class SetScanningEnabledCommand extends ViewCommand<CodeScannerView> {
        public final boolean enabled;

        public SetScanningEnabledCommand(boolean enabled) {
            super("setScanningEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.setScanningEnabled(enabled);
        }
    }

    public final class StartScannerCommand extends ViewCommand<CodeScannerView> {
        public StartScannerCommand() {
            // Takes no arguments, so every instance is alike, and the strategy still keeps at most
            // one of them queued.
            super("startScanner", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CodeScannerView view) {
            view.startScanner();
        }
    }

    public final class StopScannerCommand extends ViewCommand<CodeScannerView> {
        public StopScannerCommand() {
            super("stopScanner", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CodeScannerView view) {
            view.stopScanner();
        }
    }

    public final class HideNoticesCommand extends ViewCommand<CodeScannerView> {
        public HideNoticesCommand() {
            super("hideNotices", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CodeScannerView view) {
            view.hideNotices();
        }
    }

    public final class ShowErrorNoticeCommand extends ViewCommand<CodeScannerView> {
        public final Badge errorMessage;

        public ShowErrorNoticeCommand(Badge errorMessage) {
            // OneExecutionStateStrategy comes from the method's own annotation, which overrides
            // the interface's default.
            super("showErrorNotice", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.showErrorNotice(errorMessage);
        }
    }

    public final class ShowErrorCommand extends ViewCommand<CodeScannerView> {
        public final Throwable throwable;

        public ShowErrorCommand(Throwable throwable) {
            // Uses AddToEndSingleStrategy, the interface default, since showError has no
            // annotation of its own.
            super("showError", AddToEndSingleStrategy.class);
            this.throwable = throwable;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.showError(throwable);
        }
    }

    public final class ShowContentCommand extends ViewCommand<CodeScannerView> {
        public ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CodeScannerView view) {
            view.showContent();
        }
    }

    public final class ShowEnterDialogCommand extends ViewCommand<CodeScannerView> {
        /**
         * May be null, as the interface's String? parameter allows; so may error.
         */
        public final String code;

        public final Badge error;

        public final boolean forCheckResult;

        public final Badge title;

        public final CodeType codeType;

        public ShowEnterDialogCommand(String code, Badge error, boolean forCheckResult, Badge title, CodeType codeType) {
            // One-shot strategy, from the method's annotation.
            super("showEnterDialog", OneExecutionStateStrategy.class);
            this.code = code;
            this.error = error;
            this.forCheckResult = forCheckResult;
            this.title = title;
            this.codeType = codeType;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.showEnterDialog(code, error, forCheckResult, title, codeType);
        }
    }

    public final class ShowEnterDialogErrorCommand extends ViewCommand<CodeScannerView> {
        public final Badge errorMessage;

        public ShowEnterDialogErrorCommand(Badge errorMessage) {
            super("showEnterDialogError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.showEnterDialogError(errorMessage);
        }
    }

    public final class CancelEnterDialogCommand extends ViewCommand<CodeScannerView> {
        public CancelEnterDialogCommand() {
            super("cancelEnterDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CodeScannerView view) {
            view.cancelEnterDialog();
        }
    }

    public final class SendResultCommand extends ViewCommand<CodeScannerView> {
        public final Parcelable result;

        public final boolean finish;

        public SendResultCommand(Parcelable result, boolean finish) {
            // finish is kept with the result, so a replay passes both together.
            super("sendResult", OneExecutionStateStrategy.class);
            this.result = result;
            this.finish = finish;
        }

        @Override
        public void apply(CodeScannerView view) {
            view.sendResult(result, finish);
        }
    }

    public final class CloseScreenCommand extends ViewCommand<CodeScannerView> {
        public CloseScreenCommand() {
            super("closeScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CodeScannerView view) {
            view.closeScreen();
        }
    }
}
