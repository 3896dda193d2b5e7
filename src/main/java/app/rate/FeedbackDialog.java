package app.rate;

import android.content.Context;

import androidx.appcompat.app.AlertController;

import com.alex.apputils.R;

import j.b.a.i_2;

public final class FeedbackDialog {
    public static final FeedbackDialog INSTANCE = new FeedbackDialog();

    public static void show(FeedbackDialog dialog, Context context, int themeId) {
        i_2.a builder = new i_2.a(context, themeId);
        builder.c(R.string.feedback);
        // custom view from the feedback layout, dialog not cancelable
        int dialogFeedback = R.layout.dialog_feedback;
        AlertController.b params = builder.a;
        params.s = null;
        // The dialog_feedback layout must contain text_feedback, which FeedbackClickListener looks
        // up and casts.
        params.r = dialogFeedback;
        params.m = false;
        // themeId is passed on so that a retry after short feedback reopens with the same theme.
        builder.b(R.string.send, new FeedbackClickListener(context, themeId));
        // cancel button without a listener
        int cancel = R.string.cancel;
        AlertController.b cancelParams = builder.a;
        cancelParams.i = cancelParams.a.getText(cancel);
        builder.a.j = null;
        builder.d();
    }
}
