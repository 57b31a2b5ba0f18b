/*
 * Drives one AppRun from the Me tab into PersonalActivity and changes the nickname, then the
 * avatar, checking each change three ways: the texts on screen, the backend's served log of "path
 * status" strings, and UserManager's current user. The avatar steps begin in the PersonalActivity
 * that the confirmed rename returns to, so the two parts must run in this order.
 */
package com.fenlevel.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import com.canhub.cropper.CropImageActivity;
import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.R;
import com.fenlevel.home.MainActivity;
import com.fenlevel.user.UserManager;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// Edit profile as a user does it: the Me tab's profile header, the nickname, a new one typed and
// confirmed; then the avatar, a photo picked from the album and cropped. The backend keeps both and
// the profile and the Me tab show them.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class EditProfileTest {
    @Test(timeout = 300_000)
    public void aNewNicknameIsSavedAndShown() throws Exception {
        AppRun app = new AppRun();
        app.home();
        app.waitForTexts(texts -> texts.contains("Me"));
        app.tap("Me");
        // The current nickname is read from UserManager, not fixed, because the test finds it on
        // screen and taps that same text to open the name editor.
        String oldName = UserManager.INSTANCE.getCurrentUser().getNickName();
        app.waitForTexts(texts -> texts.contains(oldName));
        app.tap(R.id.info_layout);
        app.waitFor(PersonalActivity.class);
        app.tap(oldName);
        app.waitFor(UserEditNameActivity.class);
        app.type(R.id.edit_name, "Night Owl");
        app.tap("Confirm");

        app.waitFor(PersonalActivity.class);
        List<String> texts = app.waitForTexts(now -> now.contains("Night Owl"));
        assertTrue(texts.toString(), texts.contains("Night Owl"));
        // The "uploadInfo 200" entry shows that the new name reached the backend, not only the
        // screen.
        assertTrue(app.backend.served.toString(), app.backend.served.contains("account/app/account/uploadInfo 200"));
        assertEquals("Night Owl", UserManager.INSTANCE.getCurrentUser().getNickName());

        // A blank 120 by 80 PNG in the app's cache folder gives the picker reply a real image file
        // for the cropper to open.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", photo);
        app.tap(R.id.avatar_image);
        app.waitForTexts(now -> now.contains("Album"));
        app.tap("Album");
        app.passTime(Duration.ofSeconds(1));
        // Replies to the album's ACTION_PICK_IMAGES request with the file's Uri as the result
        // data, as a system picker would.
        app.answer(MediaStore.ACTION_PICK_IMAGES, new Intent().setData(Uri.fromFile(photo)));
        app.waitFor(CropImageActivity.class);
        app.passTime(Duration.ofSeconds(2));
        // The crop menu item confirms the crop, which returns to PersonalActivity and starts the
        // "uploadPic" request.
        app.tap(com.canhub.cropper.R.id.crop_image_menu_crop);
        app.waitFor(PersonalActivity.class);
        app.waitForTexts(now -> app.backend.served.contains("account/app/account/uploadPic 200"));
        app.passTime(Duration.ofSeconds(2));
        // The two seconds let the stored user take the uploaded avatar, whose address ends in
        // "-thumb.jpg".
        String avatar = UserManager.INSTANCE.getCurrentUser().getAvatar();
        assertTrue(avatar, avatar.endsWith("-thumb.jpg"));
        app.pressBack();
        app.waitFor(MainActivity.class);
        texts = app.waitForTexts(now -> now.contains("Night Owl"));
        assertTrue(texts.toString(), texts.contains("Night Owl"));
        // The expected request is the avatar address from "avatars/" on, plus " 200". For example,
        // an avatar ending in "avatars/x-thumb.jpg" gives "avatars/x-thumb.jpg 200", which is
        // served once the Me tab loads the new picture. An address without "avatars/" makes
        // indexOf return -1, and substring then throws.
        String picture = avatar.substring(avatar.indexOf("avatars/")) + " 200";
        app.waitForTexts(now -> app.backend.served.contains(picture));
        assertTrue(app.backend.served.toString(), app.backend.served.contains(picture));
    }
}
