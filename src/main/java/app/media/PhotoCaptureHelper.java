/*
 * Drives picking, taking and cropping a photo for a FetchPictureAttachFragment, and passes the
 * final image Uri to the activity behind a weak listener. The constructor registers four
 * activity-result launchers on the fragment: crop, visual media picker, take picture and
 * permission request. The pick, take and permission callbacks get only a WeakReference to this
 * helper. toContentUri exposes a file through a FileProvider so startCrop can launch a square crop
 * on it. onImageSelected closes the fragment and runs a task on the activity with the chosen Uri.
 */
package app.media;

import androidx.activity.result.ActivityResultCallback;
import app.callback2.RefreshCallback;
import app.callback.AdCallbackWrapper;
import app.callback.DispatchHandler;
import fenlevel.callback.WeakCallbackAdapter;
import app.router.TaskDispatcher;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;
import com.tormelin.picture.fetcher.FetchPictureAttachFragment;
import com.fenlevel.BaseActivity2;
import com.fenlevel.account.PersonalActivity;

import java.io.File;
import java.lang.ref.WeakReference;

public final class PhotoCaptureHelper {
    public final WeakCallbackAdapter listener;
    public final FetchPictureAttachFragment fragment;
    public boolean ready;
    /** A taken photo goes through the crop screen before it is used. */
    public boolean cropEnabled = true;
    public final ActivityResultLauncher takeLauncher;
    public final ActivityResultLauncher pickLauncher;
    public final ActivityResultLauncher permissionLauncher;
    public final ActivityResultLauncher cropLauncher;

    public PhotoCaptureHelper(FetchPictureAttachFragment fragment, WeakCallbackAdapter listener) {
        this.fragment = fragment;
        this.listener = listener;
        this.ready = true;

        WeakReference reference = new WeakReference(this);
        // registerForActivityResult throws if called once the fragment has started, so this helper
        // must be built early in the fragment's lifecycle.
        this.cropLauncher = this.fragment.registerForActivityResult(
                new CropImageContract(),
                (ActivityResultCallback) new TaskDispatcher(this, 9)
        );
        this.pickLauncher = this.fragment.registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                (ActivityResultCallback) new WeakCallbackAdapter(1, reference)
        );
        this.takeLauncher = this.fragment.registerForActivityResult(
                new ActivityResultContracts.TakePicture(),
                new RefreshCallback(1, reference)
        );
        this.permissionLauncher = this.fragment.registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new AdCallbackWrapper(2, reference)
        );
    }

    /**
     * Deletes children before their directory, because File.delete fails on a non-empty directory.
     * listFiles returns null on an I/O error, and that case is skipped.
     */
    public static void deleteRecursively(File file) {
        if (file == null) return;
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) deleteRecursively(child);
            }
        }
        file.delete();
    }

    public final void onImageSelected(Uri uri) {
        FetchPictureAttachFragment frag = this.fragment;
        // The fragment is closed first, even when no listener, activity or Uri is there to receive
        // the result.
        frag.close();
        WeakCallbackAdapter callback = this.listener;
        if (callback == null) return;
        BaseActivity2 activity = (PersonalActivity) callback.reference.get();
        if (activity == null) return;
        if (uri == null) return;
        DispatchHandler task = new DispatchHandler(21, activity, uri);
        activity.runTask(task, true);
    }

    public final Uri toContentUri(File file) {
        Context activity = this.fragment.getActivity();
        if (activity == null) return null;
        // The authority is the package name plus .fileProvider. It must match a provider declared
        // in the manifest, or getUriForFile throws IllegalArgumentException. Returns null when the
        // fragment is not attached to an activity.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
    }

    public final File getTempPhotoFile() {
        Context activity = this.fragment.getActivity();
        if (activity == null) return null;
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        File file = new File(dir, "/temp/cache_file/photo.jpg");
        try {
            // A directory left at the photo path is removed so the path can be written as a file.
            // An existing plain file is kept, to be overwritten.
            if (file.exists() && file.isDirectory()) deleteRecursively(file);
            if (!file.exists()) {
                File parent = file.getParentFile();
                // A file sitting at the parent path would block mkdirs, so it is deleted first.
                // Failures are only logged, and the path is still returned.
                if (parent.isFile()) parent.delete();
                parent.mkdirs();
            }
        } catch (Exception e) {
            Log.e("PhotoCaptureHelper", e.getMessage(), e);
        }
        return file;
    }

    public final void startCrop(Uri uri) {
        CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
        CropImageOptions cropImageOptions = new CropImageOptions();
        cropImageOptions.guidelines = guidelines;
        // 0 gives a transparent background and -1 gives opaque white menu icons and text as ARGB
        // ints. The 1:1 fixed ratio keeps every crop square.
        cropImageOptions.activityBackgroundColor = 0;
        cropImageOptions.activityMenuIconColor = -1;
        cropImageOptions.activityMenuTextColor = -1;
        cropImageOptions.aspectRatioX = 1;
        cropImageOptions.aspectRatioY = 1;
        cropImageOptions.fixAspectRatio = true;
        CropImageContractOptions contractOptions = new CropImageContractOptions(uri, cropImageOptions);
        this.cropLauncher.launch(contractOptions);
    }
}
