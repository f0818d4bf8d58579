/*
 * Builds an alert dialog from a Bundle of arguments set by one of two factories, either with up to
 * three buttons and an optional payload or with a list of entries, and routes clicks to one of two
 * listener fields. x0 reads the arguments back and stores requestCode and payload, so onClick
 * relies on x0 having run first. A positive-button click on a dialog created with id 100 loads
 * assessment media for a RecordsPeriod payload. On a dialog created with id 30, list entry 0
 * starts a camera capture into a new temporary file and entry 1 opens a gallery pick or asks for
 * storage permission. U clears both listeners so later callbacks do nothing.
 */
package app.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import androidx.fragment.app.FragmentManager;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.manager.ConfigManager;
import app.data.action.PaaeRepository;
import absence.justify.form.AbsenceJustifyFragment;
import app.assessment.ui.AssessmentFragment;
import app.assessment.ui.AssessmentViewModel;
import app.assessment.ui.NoOpErrorConsumer;
import common.util.BundleUtils;

import pt.fenbevio.oceanus.R;
import pt.fenbevio.paae.App;
import pt.fenbevio.paae.data.model.MediaItem;
import pt.fenbevio.paae.data.model.assessment.RecordsPeriod;

public class AlertDialogFragment extends d.n.d.c_2
        implements DialogInterface.OnClickListener {

    /**
     * Set by the caller after creation; when non-null it must be an AssessmentFragment, since
     * onClick and onCancel cast it to that type.
     */
    public PeriodActionListener periodListener;
    /**
     * Set by the caller after creation; when non-null it must be an AbsenceJustifyFragment, since
     * onClick and onCancel cast it to that type.
     */
    public ImageActionListener imageListener;
    /**
     * payload and requestCode are filled from the "payload" and "id" arguments inside x0, not by
     * the factories directly.
     */
    public Parcelable payload;
    public int requestCode;

    public interface PeriodActionListener {

    }

    public interface ImageActionListener {

    }

    /**
     * buttons holds resource ids that x0 hands to the builder; only lengths 1 to 3 produce
     * buttons. The dialog is cancelable, Back is allowed and no list is shown.
     */
    public static AlertDialogFragment newInstance(int id, String title, String message, int[] buttons, Parcelable payload) {
        Bundle args = new Bundle();

        args.putInt("id", id);
        args.putString("title", title);
        args.putString("message", message);
        args.putIntArray("buttons", buttons);
        args.putInt("icon", 0);

        args.putBoolean("Cancelable", true);
        args.putBoolean("allow_backpress", true);
        args.putStringArray("list", null);
        args.putParcelable("payload", payload);

        AlertDialogFragment f = new AlertDialogFragment();
        f.o0(args);
        return f;
    }

    /**
     * Stores no payload, so x0 reads payload back as null and onClick skips the assessment branch;
     * list taps report the entry index as which.
     */
    public static AlertDialogFragment newListInstance(int id, String title, String[] entries) {
        Bundle args = new Bundle();

        args.putInt("id", id);
        args.putString("title", title);
        args.putString("message", null);
        args.putIntArray("buttons", null);
        args.putInt("icon", 0);

        args.putBoolean("Cancelable", true);
        args.putBoolean("allow_backpress", true);
        args.putStringArray("list", entries);

        AlertDialogFragment f = new AlertDialogFragment();
        f.o0(args);
        return f;
    }

    @Override
    public void A0(FragmentManager fragmentManager, String tag) {
        // IllegalStateException from show is swallowed, so a show attempt the fragment manager
        // rejects leaves the dialog unshown instead of crashing.
        try {
            show(fragmentManager, tag);
        } catch (IllegalStateException e) {
            // the dialog is not shown
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Nothing happens on cancel beyond casting each non-null listener to its expected fragment
        // type; a listener of another type throws ClassCastException here.
        if (periodListener != null && payload != null) {
            PeriodActionListener listener = periodListener;
            if (((AssessmentFragment) listener) == null) throw null;
        }
        if (imageListener != null) {
            ImageActionListener listener = imageListener;
            if (((AbsenceJustifyFragment) listener) == null) throw null;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When both listeners are set this branch wins, because every path through it returns or
        // throws before the image branch.
        if (periodListener != null && payload != null) {
            PeriodActionListener listener = periodListener;
            AssessmentFragment assessmentFragment = (AssessmentFragment) listener;
            if (assessmentFragment == null) {
                throw null;
            }

            int requestCode = this.requestCode;

            // Only a positive-button click (which equals BUTTON_POSITIVE, not a list index) on a
            // dialog built with id 100 and a RecordsPeriod payload continues; anything else ends
            // here.
            if ((requestCode != 100) || (which != DialogInterface.BUTTON_POSITIVE) || !(payload instanceof RecordsPeriod)) {
                return;
            }

            RecordsPeriod period = (RecordsPeriod) payload;
            AssessmentViewModel model = assessmentFragment.viewModel;

            if (model == null) {
                throw null;
            }

            // The student id is read on the calling thread, before the chain is built.
            String selectedStudentId = ConfigManager.getInstance().getSelectedStudentId();

            PaaeRepository paaeRepository = PaaeRepository.getInstance();
            if (paaeRepository == null) {
                throw null;
            }

            // The repository receives the emitter and runs on an io thread because of subscribeOn;
            // since observeOn comes before map, both attachMediaItem and requestDocument run on
            // the main thread. Errors go to NoOpErrorConsumer.INSTANCE.
            final Disposable disposable = Single.create(emitter -> paaeRepository.fetchAssessments(
                            selectedStudentId, period, emitter))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .map(items -> model.attachMediaItem(period, (MediaItem) items))
                    .subscribe(items -> model.requestDocument((MediaItem) items), NoOpErrorConsumer.INSTANCE);

            // The subscription is kept in the view model's disposables, not in this dialog, so it
            // is tied to the model rather than to the dialog.
            model.disposables.add(disposable);

            return;
        }

        if (imageListener != null) {
            ImageActionListener listener = imageListener;
            int requestCode = this.requestCode;
            AbsenceJustifyFragment fragment = (AbsenceJustifyFragment) listener;

            if (fragment == null) {
                throw null;
            }

            // In a list dialog, which is the index of the tapped entry. 0 means camera and 1 means
            // gallery; other indices and button constants do nothing.
            if (requestCode == 30) {
                switch (which) {
                    case 0:
                        // take a photo with the camera into a new temporary file
                        String prefix = "PAAE_"
                                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date())
                                + "_";
                        // The file name is the prefix ("PAAE_", the current time as
                        // yyyyMMdd_HHmmss, "_"), then a part chosen by createTempFile, then .jpg.
                        // It is created in the app's external pictures directory.
                        File storageDir = App.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                        File photoFile;
                        try {
                            photoFile = File.createTempFile(prefix, ".jpg", storageDir);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On failure the stack trace is printed and cameraFile becomes null,
                            // which keeps the intent below from being built.
                            photoFile = null;
                        }
                        fragment.cameraFile = photoFile;

                        Context context = fragment.v();
                        File outputFile = fragment.cameraFile;
                        Intent intent = null;
                        // Without a context or a photo file, intent stays null for the check
                        // below.
                        if (context != null && outputFile != null) {
                            intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            // The authority must match the FileProvider declared for the app. The
                            // read flag grants access to the content URI.
                            intent.putExtra("output", FileProvider.getUriForFile(context, "pt.fenbevio.oceanus.provider", outputFile));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        // u0 is called with request code 1 only when BundleUtils.canHandleIntent
                        // accepts the intent.
                        if (BundleUtils.canHandleIntent(fragment.v(), intent)) {
                            fragment.u0(intent, 1);
                        }
                        break;
                    case 1:
                        // OPEN_GALLERY
                        if (fragment.hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                            fragment.openDocumentPicker();
                        } else {
                            fragment.requestPermission(
                                    "android.permission.READ_EXTERNAL_STORAGE",
                                    R.string.permission_rationale_external_storage,
                                    100,
                                    fragment.binding.anchorView);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public Dialog x0(Bundle savedInstanceState) {
        // get arguments
        Bundle arguments = getArguments();
        // requestCode and payload are refreshed from the arguments each time x0 runs.
        requestCode = arguments.getInt("id");
        String title = arguments.getString("title");
        String message = arguments.getString("message");
        int[] buttons = arguments.getIntArray("buttons");
        int icon = arguments.getInt("icon");
        // The false defaults apply only when a key is missing; both factories set these keys to
        // true.
        boolean isCancelable = arguments.getBoolean("Cancelable", false);
        boolean enableBackPress = arguments.getBoolean("allow_backpress", false);
        String[] items = arguments.getStringArray("list");
        payload = arguments.getParcelable("payload");

        AlertDialog.Builder builder = new AlertDialog.Builder(r());
        // title, message and icon
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setIcon(icon);
        // A null or empty list skips setItems, so message dialogs show no list.
        if (items != null && items.length > 0) {
            // list entries and their click listener
            builder.setItems(items, this);
        }
        // cancelable
        builder.setCancelable(isCancelable);

        // setup the buttons for the Dialog
        int buttonCount = buttons != null ? buttons.length : 0;
        // Cases fall through, so a count of 3 sets neutral, negative and positive from indices 2,
        // 1 and 0. For example, {ok, cancel} sets negative to cancel and positive to ok. A count
        // of 0, or of 4 or more, matches no case, and the dialog gets no buttons.
        switch (buttonCount) {
            case 3:
                // neutral button
                builder.setNeutralButton(buttons[2], this);
            case 2:
                // negative button
                builder.setNegativeButton(buttons[1], this);
            case 1:
                // positive button
                builder.setPositiveButton(buttons[0], this);
        }

        Dialog dialog = builder.create();
        // Touching outside dismisses the dialog only when it is cancelable.
        dialog.setCanceledOnTouchOutside(isCancelable);
        // Returns true, consuming the event, only for Back, and only when
        // back press is disabled.
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && !enableBackPress);

        return dialog;
    }

    @Override
    public void U() {
        // After U, onClick and onCancel find both listeners null and do nothing.
        periodListener = null;
        imageListener = null;
        super.U();
    }

}
