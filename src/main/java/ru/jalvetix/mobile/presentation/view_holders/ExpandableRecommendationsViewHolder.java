/*
 * Displays one recommendation as a row with a title, an expandable details panel and, on request,
 * a completion checkbox. The constructor wires the panel toggles once, and those handlers act on
 * the recommendation field, which bind replaces each time the row is reused. The expanded state is
 * written back into the Recommendation, so bind can restore it when the row scrolls back into
 * view.
 */
package ru.jalvetix.mobile.presentation.view_holders;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import ru.jalvetix.mobile.FitApp;
import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.Recommendation;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;

public class ExpandableRecommendationsViewHolder extends RecyclerView.ViewHolder {
	public TextView title;
	public TextView description;
	public CheckBox checkBox;
	public View descriptionContainer;
	/**
	 * The item shown now. The click handlers built in the constructor read this field instead of
	 * capturing an item, so they follow each rebind.
	 */
	public Recommendation recommendation;

	public ExpandableRecommendationsViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
		super(createView(layoutInflater, parent));

		title = itemView.findViewById(R.id.title_expandable_recommendations);
		description = itemView.findViewById(R.id.description_expandable_recommendations);
		checkBox = itemView.findViewById(R.id.check_box_recommendations);
		descriptionContainer = itemView.findViewById(R.id.description_content_recommendations);

		// Tapping the header toggles the panel and records the new state on the item; tapping the
		// open panel only closes it.
		View expandableBlock = itemView.findViewById(R.id.expandable_block);
        expandableBlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (descriptionContainer.getVisibility() == View.VISIBLE) {
                    descriptionContainer.setVisibility(View.GONE);
                    recommendation.setDescriptionVisible(false);
                } else {
                    descriptionContainer.setVisibility(View.VISIBLE);
                    recommendation.setDescriptionVisible(true);
                }
            }
        });
        descriptionContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                descriptionContainer.setVisibility(View.GONE);
                recommendation.setDescriptionVisible(false);
            }
        });
    }

	public void bind(final Recommendation item, RecyclerView.Adapter<RecyclerView.ViewHolder> adapter, boolean isCheckBoxVisible) {
		recommendation = item;
		title.setText(item.getDescription());

		Resources resources = FitApp.getContext().getResources();
		// The details text has two lines: the reservation label with the request id, then the date
		// label with the formatted creation date.
		final StringBuilder founderText = new StringBuilder(resources.getString(R.string.reservation_number_recommendation_description));
		founderText.append(" ")
				   .append(item.getRequestId())
				   .append("\n")
				   .append(resources.getString(R.string.date_recommendation_description))
				   .append(" ")
				   .append(createDate(item));
		description.setText(founderText);
		// When isCheckBoxVisible is false, neither the title colour nor the checkbox is touched.
		if (isCheckBoxVisible) {
			if (item.getState().equals("undone")) {
				title.setTextColor(ResourceHelper.getColorFromRes(R.color.text_primary));
				checkBox.setVisibility(View.VISIBLE);
				// The listener is set before setChecked, so that call updates this item with its
				// own value instead of firing a handler left over from the row's previous item.
				checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
						item.setChecked(b);
					}
				});
				checkBox.setChecked(item.isChecked());
			} else if (item.getState().equals("waiting")) {
				title.setTextColor(ResourceHelper.getColorFromRes(R.color.grey));
				checkBox.setVisibility(View.GONE);
			}
		}
		// Restores the expanded state that the click handlers saved on the item.
		if (item.isDescriptionVisible()) {
			descriptionContainer.setVisibility(View.VISIBLE);
		} else {
			descriptionContainer.setVisibility(View.GONE);
		}
	}

	// creation date comes in seconds
	private String createDate(Recommendation item) {
		// Example: a creation value of 1,700 becomes 1,700,000 ms for the Date.
		return DateTimeHelper.dateFormat.format(new Date(Long.valueOf(item.getCreationDate()) * 1000L));
	}

	public static View createView(LayoutInflater layoutInflater, ViewGroup parent) {
		return layoutInflater.inflate(R.layout.item_expandable_recommendations, parent, false);
	}
}
