/*
 * Builds the notes screen in code: it reads the two string arrays from the launching intent,
 * appends views to the content container in array order, and loads each image asynchronously
 * through Picasso.
 */
package ru.jalvetix.mobile.presentation.releasenotes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import ru.jalvetix.mobile.R;

/**
 * "What's new" screen: the release notes one under another, each an image and its text. The two
 * extras are parallel arrays; a note without an image shows only its text.
 */
public class ReleaseNotesActivity extends AppCompatActivity {

    public static final String EXTRA_URLS = "intent_extra_urls";
    public static final String EXTRA_DESCRIPTIONS = "intent_extra_descriptions";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_notes);
        String[] urls = getIntent().getStringArrayExtra(EXTRA_URLS);
        String[] texts = getIntent().getStringArrayExtra(EXTRA_DESCRIPTIONS);
        LinearLayout content = findViewById(R.id.content);
        // The loop runs over the descriptions, so urls must have at least as many entries and
        // neither array may be null; for example, three descriptions with urls {a, "", b} give
        // image, text, text, image, text.
        for (int i = 0; i < texts.length; i++) {
            if (!TextUtils.isEmpty(urls[i])) {
                ImageView image = new ImageView(this);
                // Together with match-parent width and wrap-content height, this keeps the image's
                // aspect ratio as it scales to the screen width.
                image.setAdjustViewBounds(true);
                content.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Picasso.get().load(urls[i]).into(image);
            }
            TextView text = new TextView(this);
            text.setText(texts[i]);
            content.addView(text);
        }
        findViewById(R.id.close).setOnClickListener(v -> finish());
    }
}
