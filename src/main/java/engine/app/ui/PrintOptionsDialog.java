/*
 * Shows a dialog without a title that holds two text options and a close icon, with this dialog
 * acting as the click listener for all three. Each option opens PrintActivity with its own
 * "show_value" extra and then cancels the dialog, while the close icon only cancels it.
 */
package engine.app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrifen.documentreaderapp.R;

public final class PrintOptionsDialog extends Dialog implements View.OnClickListener
{
    /**
     * Public and set from outside; nothing in this class reads it.
     */
    public DialogOwner owner;

    public PrintOptionsDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_options);

        TextView TextTempOne = findViewById(R.id.textview_questions);
        TextView TextTempTwo = findViewById(R.id.textview_factorized);
        ImageView TextTempThree = findViewById(R.id.imageview_close);
        TextTempOne.setOnClickListener(this);
        TextTempTwo.setOnClickListener(this);
        TextTempThree.setOnClickListener(this);

    }

    @Override
    public final void onClick(View view) {

        // Factorized opens PrintActivity with show_value 1 and questions opens it with 2; calling
        // cancel after startActivity closes the dialog and fires any cancel listener.
        if (view.getId() == R.id.textview_factorized) {
            Intent intent = new Intent(getContext(), PrintActivity.class);
            intent.putExtra("show_value", 1);
            getContext().startActivity(intent);
            cancel();

        } else if (view.getId() == R.id.textview_questions) {

            Intent intent = new Intent(getContext(), PrintActivity.class);
            intent.putExtra("show_value", 2);
            getContext().startActivity(intent);
            cancel();

        } else if (view.getId() == R.id.imageview_close) {

            cancel();
        }

    }


    /**
     * Owner of the dialog, the screen that opened it.
     */
    public interface DialogOwner {
    }
}
