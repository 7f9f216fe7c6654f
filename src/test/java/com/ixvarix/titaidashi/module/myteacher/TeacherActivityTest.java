/*
 * Opens the private-course plan for course 1701 directly through an intent extra, taps the teacher
 * button and checks the coach and service names. It then taps the coach's WeChat field and expects
 * a toast, with the clipboard holding the id. Last, it taps the service phone, confirms the dialog
 * and expects an ACTION_CALL intent to the number. CALL_PHONE is granted just before the phone
 * tap, since ACTION_CALL needs it.
 */
package com.ixvarix.titaidashi.module.myteacher;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ixvarix.titaidashi.JobSupport;
import com.ixvarix.titaidashi.R;
import com.ixvarix.titaidashi.module.mine.MyTrainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J33: the coach and customer service cards of a private course: call after confirming, or copy the WeChat id. */
@RunWith(RobolectricTestRunner.class)
public class TeacherActivityTest {

    @Before
    public void setUp() {
        JobSupport.reset();
        JobSupport.login("13900000170", "170170");
    }

    @Test
    public void callsOrCopiesTheWeChatIdOfTheCoachOrCustomerService() {
        // Starting MyTrainActivity directly skips the course list; the course_id extra picks which
        // course the screen loads.
        MyTrainActivity train = JobSupport.start(MyTrainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTrainActivity.class).putExtra("course_id", "1701"));
        JobSupport.click(train, R.id.btn_teacher);
        TeacherActivity teacher = (TeacherActivity) JobSupport.next(train);
        assertEquals("李督导", ((TextView) teacher.findViewById(R.id.tv_jiaolian_name)).getText().toString());
        assertEquals("小美客服", ((TextView) teacher.findViewById(R.id.tv_kefu_name)).getText().toString());

        JobSupport.click(teacher, R.id.tv_jiaolian_weixin);
        assertEquals("已复制到粘贴板", JobSupport.toast());
        // ClipboardManager.getText is the older text-only accessor; here it reads what the copy
        // tap put on the clipboard.
        ClipboardManager clip = (ClipboardManager) teacher.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("coach_li", clip.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        JobSupport.click(teacher, R.id.tv_kefu_phone);
        // The phone tap only opens a confirm dialog; the call intent appears after its sure button
        // is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_sure).performClick();
        Intent call = shadowOf(teacher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }
}
