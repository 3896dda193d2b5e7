package app.rate;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.alex.apputils.R;

public final class FeedbackDialog {
    public static final FeedbackDialog INSTANCE = new FeedbackDialog();

    public static void show(FeedbackDialog dialog, Context context, int themeId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeId);
        builder.setTitle(R.string.feedback);
        // custom view from the feedback layout, dialog not cancelable
        // The dialog_feedback layout must contain text_feedback, which FeedbackClickListener looks
        // up and casts.
        builder.setView(R.layout.dialog_feedback);
        builder.setCancelable(false);
        // themeId is passed on so that a retry after short feedback reopens with the same theme.
        builder.setPositiveButton(R.string.send, new FeedbackClickListener(context, themeId));
        // cancel button without a listener
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }
}
