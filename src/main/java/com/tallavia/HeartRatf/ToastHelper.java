/*
 * Shows short, centred toasts with a custom layout. The view and toast are built once in the
 * constructor and reused by each show call.
 */
package com.tallavia.HeartRatf;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastHelper {
  public Toast toast;
  public TextView messageView;
  public Context context;

  public ToastHelper(Context context) {
      View view = View.inflate(context, R.layout.toast, null);
      messageView = view.findViewById(R.id.toast_text);
      toast = new Toast(context);
      toast.setView(view);
      this.context = context;
  }

  /**
   * The string is resolved before the check, but text is set and the toast shown only while the
   * activity is not finishing. The context must be an Activity, or the cast throws.
   */
  public void show(int messageId) {
      String text = context.getString(messageId);
      if (!((Activity) context).isFinishing()) {
          messageView.setText(text);
          toast.setDuration(Toast.LENGTH_SHORT);
          toast.setGravity(Gravity.CENTER, 0, 0);
          toast.show();
      }
  }

  
}
