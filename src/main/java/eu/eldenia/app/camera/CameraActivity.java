/*
 * Runs a camera screen that forwards user actions (button taps and finished pictures) as
 * CameraEvent values to a lazily created CameraViewModel, then reacts to what that view model
 * emits. Navigation events close the activity, return a Uri result, return to capture mode or show
 * a captured image; a CapturedState applies its facing and flash to the CameraView. The screen
 * switches between two control groups, capture and preview, and always shows one and hides the
 * other. The view model is built through viewModelFactory, so that field must be set before
 * onCreate, whose observeViewModel call makes the first access.
 */
package eu.eldenia.app.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import arch.mvi.android.lifecycle.StateObserverKt;
import arch.mvi.core.state.model.UiEvent;
import arch.mvi.core.state.model.UiState;
import arch.mvi.core.state.model.ViewEventWrapper;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;

import eu.eldenia.app.AppIds;
import eu.eldenia.core.presentation.activity.BaseActivity;
import viewmodel.ViewModelFactory;
import eu.eldenia.fishdeeper.R;

import java.util.Collection;

public final class CameraActivity extends BaseActivity {

    /**
     * Assigned from outside the class. It is read only when the lazy view model is first resolved,
     * and a null value at that point leaves ViewModelLazy with no factory.
     */
    public ViewModelFactory viewModelFactory;

    /**
     * On the first getValue, ViewModelLazy asks the two providers for the activity's
     * ViewModelStore and the factory. It reuses a CameraViewModel already held in that store and
     * creates one only if none exists.
     */
    private final Lazy viewModel = new ViewModelLazy<>(
        Reflection.b(CameraViewModel.class),
        new ViewModelStoreProvider(this),
        new ViewModelFactoryProvider(this)
    );

    public final ViewModelFactory getViewModelFactory() {
        return viewModelFactory;
    }

    /**
     * The cast is needed because the Lazy field is declared without a type argument.
     */
    private CameraViewModel getViewModel() {
        return (CameraViewModel) viewModel.getValue();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.activity_camera);

        ((CameraView) findViewById(AppIds.ViewIds.cameraView)).setLifecycleOwner(this);
        ((CameraView) findViewById(AppIds.ViewIds.cameraView)).a(new CameraListener() {
            @Override
            public void onPictureTaken(final PictureResult result) {
                super.onPictureTaken(result);
                // Runs inside the anonymous listener, so it reaches the private view model through
                // the static viewModelOf accessor.
                viewModelOf(CameraActivity.this).handleEvent(new CameraEvent.PictureTaken(result));
            }
        });

        // Listeners are wired first and observers second, both after the camera listener, so every
        // input path exists before emitted state starts changing the controls.
        bindButtons();
        observeViewModel();
    }

    private void bindButtons() {
        ((AppCompatImageButton) findViewById(AppIds.ViewIds.takePhotoButton)).setOnClickListener(view -> onTakePhotoClick(this, view));
        ((AppCompatImageButton) findViewById(AppIds.ViewIds.closeButton)).setOnClickListener(view -> onCloseClick(this, view));
        ((AppCompatImageButton) findViewById(AppIds.ViewIds.flipCameraButton)).setOnClickListener(view -> onFlipClick(this, view));
        ((AppCompatImageButton) findViewById(AppIds.ViewIds.toggleFlashButton)).setOnClickListener(view -> onFlashClick(this, view));
        ((AppCompatImageButton) findViewById(AppIds.ViewIds.cancelButton)).setOnClickListener(view -> onCancelClick(this, view));
        ((AppCompatImageButton) findViewById(AppIds.ViewIds.confirmButton)).setOnClickListener(view -> onConfirmClick(this, view));
    }

	/**
	 * Does not go through the view model; the captured picture comes back later through the
	 * onPictureTaken listener, which then sends PictureTaken.
	 */
	private static void onTakePhotoClick(CameraActivity activity, View view) {
        ((CameraView) activity.findViewById(AppIds.ViewIds.cameraView)).d();
    }

	private static void onCloseClick(CameraActivity activity, View view) {
        activity.getViewModel().handleEvent(CameraEvent.Close.INSTANCE);
    }

	private static void onFlipClick(CameraActivity activity, View view) {
        activity.getViewModel().handleEvent(CameraEvent.Flip.INSTANCE);
    }

	private static void onFlashClick(CameraActivity activity, View view) {
        activity.getViewModel().handleEvent(CameraEvent.Flash.INSTANCE);
    }

	private static void onCancelClick(CameraActivity activity, View view) {
        activity.getViewModel().handleEvent(CameraEvent.Cancel.INSTANCE);
    }

	private static void onConfirmClick(CameraActivity activity, View view) {
        activity.getViewModel().handleEvent(CameraEvent.Confirm.INSTANCE);
    }

	/**
	 * Hides the flash toggle when the camera reports no options (null) or an empty Flash
	 * collection, and shows it otherwise. For example, null options give GONE, and a collection
	 * holding OFF and TORCH gives VISIBLE.
	 */
	private void updateFlashVisibility() {
        AppCompatImageButton toggleFlashButton = (AppCompatImageButton) findViewById(AppIds.ViewIds.toggleFlashButton);
        View toggleFlashView = toggleFlashButton;
        CameraOptions cameraOptions = ((CameraView) findViewById(AppIds.ViewIds.cameraView)).getCameraOptions();
        Collection<Flash> supportedFlashList = cameraOptions == null ? null : cameraOptions.d();
        boolean flashUnavailable = supportedFlashList == null || supportedFlashList.isEmpty();
        toggleFlashView.setVisibility(flashUnavailable ? View.GONE : View.VISIBLE);
    }

	private void observeViewModel() {
        StateObserverKt.observeEvents(
            this,
            getViewModel(),
            new Function1<ViewEventWrapper<?>, Unit>() {
                @Override
                public Unit invoke(final ViewEventWrapper<?> eventWrapper) {
                    UiEvent event = eventWrapper.getEvent();
                    // Unrecognized event types fall through and are ignored.
                    if (event instanceof CameraNavigation.Finish) {
                        finish();
                    } else if (event instanceof CameraNavigation.Result) {
                        finishWithUri(CameraActivity.this, ((CameraNavigation.Result) event).uri());
                    } else if (event instanceof CameraNavigation.Reset) {
                        resetPreview(CameraActivity.this);
                    } else if (event instanceof CameraNavigation.Preview) {
                        showCapturedPreview(CameraActivity.this, ((CameraNavigation.Preview) event).uri());
                    }
                    return Unit.INSTANCE;
                }
            }
        );

        StateObserverKt.observeState(
            this,
            getViewModel(),
            new Function1<UiState, Unit>() {
                @Override
                public Unit invoke(final UiState uiState) {
                    // Only a CapturedState changes the camera controls; any other state is
                    // ignored.
                    if (uiState instanceof CapturedState) {
                        updateCameraControls(CameraActivity.this, ((CapturedState) uiState).facing(), ((CapturedState) uiState).flash());
                    }
                    return Unit.INSTANCE;
                }
            }
        );
    }

	/**
	 * Switches to the preview controls first, so the image view is visible when the Uri is set.
	 */
	private void showPreview(final Uri uri) {
        showPreviewControls();
        ((AppCompatImageView) findViewById(AppIds.ViewIds.previewImageView)).setImageURI(uri);
    }

	/**
	 * Flash visibility is worked out again here because preview mode forced the toggle to GONE.
	 */
	private void showCaptureControls() {
        setCaptureControlsVisible(true);
        setPreviewControlsVisible(false);
        updateFlashVisibility();
    }

	/**
	 * The flash toggle is hidden in preview mode whatever flash support the camera reports.
	 */
	private void showPreviewControls() {
        setCaptureControlsVisible(false);
        setPreviewControlsVisible(true);
        AppCompatImageButton toggleFlashButton = (AppCompatImageButton) findViewById(AppIds.ViewIds.toggleFlashButton);
        View toggleFlashView = toggleFlashButton;
        toggleFlashView.setVisibility(View.GONE);
    }

	/**
	 * These three buttons are the capture group, and their visibility is always set opposite to
	 * the preview group by the two callers.
	 */
	private void setCaptureControlsVisible(final boolean visible) {
        AppCompatImageButton flipCameraButton = (AppCompatImageButton) findViewById(AppIds.ViewIds.flipCameraButton);
        View flipCameraView = flipCameraButton;
        flipCameraView.setVisibility(visible ? View.VISIBLE : View.GONE);
        AppCompatImageButton closeButton = (AppCompatImageButton) findViewById(AppIds.ViewIds.closeButton);
        View closeView = closeButton;
        closeView.setVisibility(visible ? View.VISIBLE : View.GONE);
        AppCompatImageButton takePhotoButton = (AppCompatImageButton) findViewById(AppIds.ViewIds.takePhotoButton);
        View takePhotoView = takePhotoButton;
        takePhotoView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

	private void setPreviewControlsVisible(final boolean visible) {
        AppCompatImageButton cancelButton = (AppCompatImageButton) findViewById(AppIds.ViewIds.cancelButton);
        View cancelView = cancelButton;
        cancelView.setVisibility(visible ? View.VISIBLE : View.GONE);
        AppCompatImageButton confirmButton = (AppCompatImageButton) findViewById(AppIds.ViewIds.confirmButton);
        View confirmView = confirmButton;
        confirmView.setVisibility(visible ? View.VISIBLE : View.GONE);
        AppCompatImageView previewImageView = (AppCompatImageView) findViewById(AppIds.ViewIds.previewImageView);
        View previewView = previewImageView;
        previewView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

	private void setResultAndFinish(final Uri uri) {
        Intent intent = new Intent();
        // The caller has to read the Uri from the "URI" extra, and only a confirmed capture
        // returns RESULT_OK from this screen.
        intent.putExtra("URI", uri);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

	/**
	 * Resetting the image to null drops the previous capture, so returning to capture mode never
	 * shows a stale preview.
	 */
	private void clearPreview() {
        showCaptureControls();
        ((AppCompatImageView) findViewById(AppIds.ViewIds.previewImageView)).setImageURI(null);
    }

	/**
	 * The icon shows "on" only for TORCH, and every other flash value shows "off". Flash and
	 * facing are written only when they differ from the camera's current values, which avoids
	 * needless setter calls each time the same state is emitted again.
	 */
	private void applyCameraSettings(final Facing facing, final Flash flash) {
        int iconRes = flash == Flash.TORCH ? R.drawable.ic_flash_on : R.drawable.ic_flash_off;
        ((AppCompatImageButton) findViewById(AppIds.ViewIds.toggleFlashButton)).setImageResource(iconRes);
        if (((CameraView) findViewById(AppIds.ViewIds.cameraView)).getFlash() != flash) {
            ((CameraView) findViewById(AppIds.ViewIds.cameraView)).setFlash(flash);
        }
        if (((CameraView) findViewById(AppIds.ViewIds.cameraView)).getFacing() != facing) {
            ((CameraView) findViewById(AppIds.ViewIds.cameraView)).setFacing(facing);
            // Reads the facing back after setting it. The front camera always hides the flash
            // toggle, and the back camera rechecks support. Flash visibility is updated only when
            // facing actually changes.
            if (((CameraView) findViewById(AppIds.ViewIds.cameraView)).getFacing() == Facing.FRONT) {
                AppCompatImageButton toggleFlashButton = (AppCompatImageButton) findViewById(AppIds.ViewIds.toggleFlashButton);
                View toggleFlashView = toggleFlashButton;
                toggleFlashView.setVisibility(View.GONE);
            } else {
                updateFlashVisibility();
            }
        }
    }

	/**
	 * These static accessors let the anonymous listeners and lambdas reach the activity's private
	 * members.
	 */
	public static CameraViewModel viewModelOf(CameraActivity activity) {
        return activity.getViewModel();
    }

	public static void finishWithUri(CameraActivity activity, Uri uri) {
        activity.setResultAndFinish(uri);
    }

	public static void updateCameraControls(CameraActivity activity, Facing facing, Flash flash) {
        activity.applyCameraSettings(facing, flash);
    }

	public static void resetPreview(CameraActivity activity) {
        activity.clearPreview();
    }

	public static void showCapturedPreview(CameraActivity activity, Uri uri) {
        activity.showPreview(uri);
    }

	/**
	 * Supplies the factory to ViewModelLazy. It reads the field at invoke time, so a factory
	 * assigned after construction but before the first access is still used.
	 */
	private static final class ViewModelFactoryProvider extends Lambda implements Function0 {
        private final CameraActivity activity;

		ViewModelFactoryProvider(final CameraActivity activity) {
            super(0);
            this.activity = activity;
        }

        public final ViewModelProvider.Factory createFactory() {
            return activity.getViewModelFactory();
        }

        @Override
        public Object invoke() {
            return createFactory();
        }
    }

	/**
	 * Builds an explicit intent that starts this activity, reached through the Companion instance
	 * below.
	 */
	public static final class IntentCreator {
        private IntentCreator() {
        }

        public Intent createIntent(final Context context) {
            return new Intent(context, CameraActivity.class);
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one so
         * that the Companion field can be created.
         */
        public IntentCreator(DefaultConstructorMarker marker) {
            this();
        }
    }

	public static final IntentCreator Companion = new IntentCreator(null);
}
