/*
 * Runs when Send is pressed in the feedback dialog. It reads the text_feedback field and either
 * mails the text or reopens the feedback dialog with the same theme.
 */
package app.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.network2.EmailSender;

import com.alex.apputils.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

/**
 * Если значение поле фидбека не пустое и его длина >= 20, то отправляем по мейлу, иначе показываем ошибку
 */
public final class FeedbackClickListener implements DialogInterface.OnClickListener {

    public final Context context;
    public final int themeId;

    public FeedbackClickListener(Context context, int themeId) {
        this.context = context;
        this.themeId = themeId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AppCompatEditText feedbackText = (AppCompatEditText) ((AlertDialog) dialog).findViewById(R.id.text_feedback);
        // Exactly 20 characters is mailed; 19 goes to the else branch.
        if (String.valueOf(feedbackText.getText()).length() >= 20) {
            EmailSender.send(context, String.valueOf(feedbackText.getText()));
        } else {
            Toast.makeText(context, context.getString(R.string.feedback_min_length, 20), Toast.LENGTH_LONG).show();
            // Pressing a button closes this dialog. The new dialog inflates its layout again, so
            // the typed text is not carried over.
            FeedbackDialog.show(FeedbackDialog.INSTANCE, context, themeId);
        }
    }
}
