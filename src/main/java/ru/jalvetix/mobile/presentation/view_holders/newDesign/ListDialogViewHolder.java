/*
 * Shows one string in a list-dialog row and passes the row's text back to an OnActions callback
 * when tapped.
 */
package ru.jalvetix.mobile.presentation.view_holders.newDesign;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;

public class ListDialogViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;

    public ListDialogViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.list_dialog_text);
    }

    public void onBind(String item, final OnActions listener) {
        textView.setText(item);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the TextView's current text, which is the item set in onBind unless
                    // it has been changed since.
                    listener.onClick(textView.getText().toString());
                }
            }
        });
    }


    public interface OnActions {
        void onClick(String value);
    }
}
