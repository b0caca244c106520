package engine.app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The print page the print options open; "show_value" 1 is the factorized sheet, 2 the questions sheet. */
public class PrintActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(getIntent().getIntExtra("show_value", 1) == 1 ? "Factorized" : "Questions");
        setContentView(title);
    }
}
