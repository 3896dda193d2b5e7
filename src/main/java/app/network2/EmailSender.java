/*
 * Opens a mail app for feedback. It builds a mailto URI whose subject names the app and its
 * version and whose body is the caller's text, then starts a chooser so the user picks the client.
 */
package app.network2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.alex.apputils.R;

public final class EmailSender {
    public static void send(Context context, String text) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            String subjectFormat = context.getString(R.string.feedback_about_app);
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            int labelRes = applicationInfo.labelRes;
            // The name comes from the label resource, or from the plain label when labelRes is 0;
            // e.g. "Notes", versionName "1.2" and versionCode 12 give "Notes v1.2(12)".
            String appVersion = (labelRes == 0 ? applicationInfo.nonLocalizedLabel.toString()
                    : context.getString(labelRes)) + " v" + packageInfo.versionName + '('
                    + packageInfo.versionCode + ')';
            // Subject and body are URI-encoded so spaces, & or ? in them stay inside their query
            // values.
            String uriText = String.format(
                    "mailto:%s?subject=%s&body=%s",
                    "support@feedback.example", // to email address
                    Uri.encode(String.format(subjectFormat, appVersion)), // topic
                    Uri.encode(text) // email message
            );
            intent.setData(Uri.parse(uriText));
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.email_client)));
        } catch (Throwable thrown) {
            // This also covers the checked exception from getPackageInfo, so send declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, including checked ones, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
