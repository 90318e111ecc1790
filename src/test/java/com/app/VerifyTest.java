/*
 * Walks the identity verification screens: from the Me tab to the choice of personal or
 * enterprise, then each form, the photo upload and the status screen that follows. Robolectric
 * only records started intents, so next polls them, skipping implicit camera and gallery requests,
 * and open checks the target and builds that screen. Photo requests are answered by answer, which
 * hands back a generated PNG either through the content resolver at the camera's output Uri or as
 * a cached file for the gallery.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.smyy.AuthenticationEditTextActivity;
import com.app.smyy.AuthenticationStartActivity;
import com.app.smyy.AuthenticationUpImgActivity;
import com.app.smyy.EnterpriseEditTextActivity;
import com.app.smyy.MainActivity;
import com.app.smyy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/** Runs under NATIVE graphics, as the start command does, so that picking a photo is tried there too. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VerifyTest extends AppTest {

    /**
     * A valid 18-character number ending in the check character X; the status screen shows it as
     * 110105**********2X, first six and last two kept, ten masked.
     */
    private static final String ID = "11010519491231002X";

    private static Intent next() {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // getNextStartedActivity removes each intent it returns, so intents without a
            // component are dropped while polling goes on.
            if (i != null && i.getComponent() != null) next.set(i); // skips the camera and gallery requests
            return next.get() != null;
        });
        return next.get();
    }

    private static <A extends Activity> A open(Class<A> type, Intent intent) {
        // Fails the test if the intent names a different screen from the one about to be built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks and lets the main looper run, which also ends ButterKnife's click debounce. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks one side of the card with the dialog's camera or gallery button, answers with a photo and waits for its upload to show. */
    private static void pick(AuthenticationUpImgActivity up, int side, int button) throws IOException {
        ImageView view = up.findViewById(side);
        Drawable before = view.getDrawable();
        click(up, side);
        answer(up, button);
        // Waits until the ImageView holds a different drawable object from the one it had before
        // the pick.
        waitFor(() -> view.getDrawable() != before);
    }

    /** Presses the open dialog's camera or gallery button and answers with a photo, whose upload then starts. */
    private static void answer(AuthenticationUpImgActivity up, int button) throws IOException {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // The dialog button starts an activity for result; its request intent is passed back with
        // the answer so the result matches that request.
        ShadowActivity.IntentForResult request = shadowOf(up).getNextStartedActivityForResult();
        // A blank 400×300 image encoded as PNG bytes serves as the photo.
        BufferedImage img = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        Intent result = new Intent();
        Uri shot = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A camera request names an output Uri and the photo bytes are served from it; a gallery
        // request has none, so the result carries a file Uri instead.
        if (shot != null) {
            shadowOf(up.getContentResolver()).registerInputStream(shot, new ByteArrayInputStream(png.toByteArray()));
        } else {
            File file = new File(up.getCacheDir(), "card.png");
            Files.write(file.toPath(), png.toByteArray());
            result.setData(Uri.fromFile(file));
        }
        shadowOf(up).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void meTabOpensChoiceOfPersonalOrEnterprise() {
        loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("isLocation", true)).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab_group)).getChildAt(3).performClick();
        // btn_rz is pressed repeatedly until a start is queued, since the tab may not be ready at
        // the first press.
        waitFor(() -> {
            main.findViewById(R.id.btn_rz).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        AuthenticationStartActivity start = open(AuthenticationStartActivity.class, next());
        // The choice screen gets uAuthTyope 0 here and 2 after the personal submit below.
        assertEquals(0, start.getIntent().getIntExtra("uAuthTyope", -1));
        click(start, R.id.btn_start);
        assertEquals(AuthenticationEditTextActivity.class.getName(), next().getComponent().getClassName());
        // Selecting enterprise switches what btn_start opens from the personal form to the
        // enterprise form.
        click(start, R.id.btn_enterprise);
        click(start, R.id.btn_start);
        assertEquals(EnterpriseEditTextActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void personalVerificationUploadsBothSidesThenShowsPending() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        loginNewUser();
        AuthenticationEditTextActivity form = Robolectric.buildActivity(AuthenticationEditTextActivity.class).setup().get();
        type(form, R.id.et_name, "张三");
        // Same as ID but ending in 1, so the check digit fails and the form only shows a toast.
        type(form, R.id.et_card, "110105194912310021");
        click(form, R.id.btn_next);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_card, ID);
        click(form, R.id.btn_next);
        AuthenticationUpImgActivity up = open(AuthenticationUpImgActivity.class, next());

        // With neither photo uploaded, submit names the front side first.
        click(up, R.id.btn_submit);
        assertEquals("请上传身份证正面图片", ShadowToast.getTextOfLatestToast());
        ImageView front = up.findViewById(R.id.iv_card_z), back = up.findViewById(R.id.iv_card_f);
        Drawable noFront = front.getDrawable(), noBack = back.getDrawable();
        click(up, R.id.iv_card_z);
        answer(up, R.id.btn_camera);
        // The gallery request from this dialog is never answered, so only the front photo can
        // change a drawable.
        back.performClick(); // the back side is chosen while the front photo still uploads
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        waitFor(() -> front.getDrawable() != noFront || back.getDrawable() != noBack);
        // assertSame shows the back image still holds its original drawable object, so the change
        // was the front.
        assertSame(noBack, back.getDrawable());
        click(up, R.id.btn_submit);
        assertEquals("请上传身份证反面图片", ShadowToast.getTextOfLatestToast());
        pick(up, R.id.iv_card_f, R.id.btn_album);
        click(up, R.id.btn_submit);
        Intent status = next();
        // Submitting closes both the upload screen and the form behind it.
        assertTrue(up.isFinishing() && form.isFinishing());
        assertEquals(2, status.getIntExtra("uAuthTyope", 0));

        AuthenticationStartActivity start = open(AuthenticationStartActivity.class, status);
        assertEquals("审核中", shown(start, R.id.type));
        waitFor(() -> shown(start, R.id.tv_name).equals("张三"));
        assertEquals("110105**********2X", shown(start, R.id.tv_card_code));
        // The company row stays hidden for a personal verification.
        assertEquals(View.GONE, start.findViewById(R.id.company_name_rela).getVisibility());
    }

    @Test
    public void enterpriseVerificationShowsCompanyPending() {
        loginNewUser();
        EnterpriseEditTextActivity form = Robolectric.buildActivity(EnterpriseEditTextActivity.class).setup().get();
        type(form, R.id.et_name, "李四");
        // Only 17 digits, so the number is rejected.
        type(form, R.id.et_card, "11010519491231002");
        type(form, R.id.et_company_name, "示例科技有限公司");
        type(form, R.id.et_company_code, "91110105MA00000000");
        click(form, R.id.btn_submit);
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_card, ID);
        click(form, R.id.btn_submit);
        Intent status = next();
        assertTrue(form.isFinishing());

        AuthenticationStartActivity start = open(AuthenticationStartActivity.class, status);
        assertEquals("审核中", shown(start, R.id.type));
        waitFor(() -> shown(start, R.id.tv_name).equals("李四"));
        // For an enterprise the name row's label becomes "法人姓名".
        assertEquals("法人姓名", shown(start, R.id.btn_name));
        assertEquals("110105**********2X", shown(start, R.id.tv_card_code));
        assertEquals("91110105MA00000000", shown(start, R.id.tv_code));
        assertEquals("示例科技有限公司", shown(start, R.id.tv_company_name));
    }
}
