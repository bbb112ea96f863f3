/*
 * Renders one bonus-points history entry in one of two modes: a compact row that reports taps to a
 * callback, or an extended row that expands in place to show cheque totals. onBind picks accrual
 * or spending by the debit amount. It then sets the expand link, collapse link, detail block and
 * loading indicator from the item's showDetail flag and from whether the detail has arrived. The
 * expand state lives on the item, so it survives rebinding.
 */
package ru.jalvetix.mobile.presentation.view_holders.newDesign;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.entities.BonusDetailHistory;
import ru.jalvetix.mobile.domain.entities.BonusHistoryItem;
import ru.jalvetix.mobile.helpers.DateTimeHelper;
import ru.jalvetix.mobile.helpers.FitHelper;
import ru.jalvetix.mobile.helpers.ResourceHelper;
import ru.jalvetix.mobile.presentation.adapters.newAdapter.bonusAdapters.BonusHistoryFullAdapter;

public class BonusHistoryFullViewHolder extends RecyclerView.ViewHolder {

    public TextView typeOperation;
    public TextView typeOperationText;
    public TextView chequeNumber;
    public TextView date;
    public TextView moreInfoText;
    public TextView moreInfoTextHide;

    public View content;
    public TextView bonusTotalSum;
    public TextView bonusProductSum;
    public TextView totalSum;
    public TextView productSum;

    /**
     * Shown while an expanded row is still waiting for its detail.
     */
    public View loadingFullHistory;

    public BonusHistoryFullViewHolder(View rootView) {
        super(rootView);

        typeOperation = rootView.findViewById(R.id.bonus_program_type_operation);
        typeOperationText = rootView.findViewById(R.id.bonus_program_type_operation_text);
        chequeNumber = rootView.findViewById(R.id.bonus_program_cheque_number);
        date = rootView.findViewById(R.id.bonus_program_date);
        moreInfoText = rootView.findViewById(R.id.bonus_program_more_info);
        moreInfoTextHide = rootView.findViewById(R.id.bonus_program_more_info_hide);

        content = rootView.findViewById(R.id.bonus_program_full_history_content);
        bonusTotalSum = rootView.findViewById(R.id.bonus_program_bonus_total_sum);
        bonusProductSum = rootView.findViewById(R.id.bonus_program_bonus_product_sum);
        totalSum = rootView.findViewById(R.id.bonus_program_total_sum);
        productSum = rootView.findViewById(R.id.bonus_program_product_sum);

        loadingFullHistory = rootView.findViewById(R.id.bonus_program_loading_full_history);

    }

    public void onBind(final BonusHistoryFullAdapter adapter, final BonusHistoryFullAdapter.OnAction onAction, final boolean isExtended) {
        // Reads the item through the adapter at the current adapter position, so this must run
        // while the holder is bound to a valid position.
        final BonusHistoryItem historyItem = adapter.getItem(getAdapterPosition());
        // A positive debit marks an accrual, shown in green with a plus sign; otherwise the credit
        // is shown in black with a minus sign. For example, debit 50 gives "+ 50", and debit 0
        // with credit 30 gives "− 30".
        boolean show = historyItem.getDebet() > 0;

        String typeOperationString = "";
        if (show) {
            typeOperationString += "+ " + historyItem.getDebet();
        } else {
            typeOperationString += "− " + historyItem.getCredit();
        }
        typeOperation.setText(typeOperationString);
        typeOperation.setTextColor(ResourceHelper.getColorFromRes(show ? R.color.green : R.color.black_1a1a1a));
        typeOperationText.setTextColor(ResourceHelper.getColorFromRes(show ? R.color.green : R.color.black_1a1a1a));
        // The label beside the amount comes from FitHelper.getWordEnding, given the same amount
        // and the one, some and many point strings.
        typeOperationText.setText(FitHelper.getWordEnding(show ? historyItem.getDebet() : historyItem.getCredit(),
                ResourceHelper.getStringFromRes(R.string.bonus_program_point_one),
                ResourceHelper.getStringFromRes(R.string.bonus_program_point_some),
                ResourceHelper.getStringFromRes(R.string.bonus_program_point_many)));
        // Rows with a cheque number show it through the order_with_number format; rows without one
        // show the campaign name instead.
        chequeNumber.setText(historyItem.getCheque_number() != null ? String.format(ResourceHelper.getStringFromRes(R.string.order_with_number), historyItem.getCheque_number()) : historyItem.getCampaign_name());
        date.setText(DateTimeHelper.getDate(historyItem.getDate()));

        // Starts as null so that a row which gets no listener clears any listener left from an
        // earlier binding of this recycled holder.
        View.OnClickListener chequeDetailClickListener = null;
        // In compact mode, and for spending rows even in extended mode, every expand-related view
        // is hidden; only compact mode gets a click listener.
        if (!isExtended || !show) {
            moreInfoText.setVisibility(View.GONE);
            moreInfoTextHide.setVisibility(View.GONE);
            content.setVisibility(View.GONE);
            loadingFullHistory.setVisibility(View.GONE);

            if (!isExtended) {
                chequeDetailClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAction != null) {
                            onAction.onBonusHistoryItemClick(historyItem.getCheque_id());
                        }
                    }
                };
            }
        } else {
            // Only rows with a non-empty cheque id can expand. There are three states: collapsed
            // (expand link shown), expanded with detail (collapse link and content shown), and
            // expanded while detail is missing (collapse link and loading indicator shown).
            boolean showDetailCheque = !TextUtils.isEmpty(historyItem.getCheque_id());
            moreInfoTextHide.setVisibility(showDetailCheque && historyItem.isShowDetail() ? View.VISIBLE : View.GONE);
            content.setVisibility(showDetailCheque && historyItem.isShowDetail() && historyItem.getBonusDetailHistory() != null ? View.VISIBLE : View.GONE);
            moreInfoText.setVisibility(showDetailCheque && !historyItem.isShowDetail() ? View.VISIBLE : View.GONE);
            loadingFullHistory.setVisibility(showDetailCheque && historyItem.isShowDetail() && historyItem.getBonusDetailHistory() == null ? View.VISIBLE : View.GONE);

            BonusDetailHistory detail = historyItem.getBonusDetailHistory();
            // Totals are written only once the detail is present; until then the content block
            // stays hidden.
            if (detail != null) {
                bonusTotalSum.setText(detail.getBonus_total_sum());
                bonusProductSum.setText(detail.getBonus_product_sum());
                totalSum.setText(detail.getTotal_sum());
                productSum.setText(detail.getProduct_sum());
            }

            chequeDetailClickListener = showDetailCheque ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped on the item rather than the holder so it outlives
                    // recycling. The callback is asked for the cheque, and notifyItemChanged
                    // reruns onBind to apply the new visibilities.
                    historyItem.setShowDetail(!historyItem.isShowDetail());
                    onAction.onBonusHistoryItemClick(historyItem.getCheque_id());
                    adapter.notifyItemChanged(BonusHistoryFullViewHolder.this.getAdapterPosition());
                }
            } : null;
        }

        itemView.setOnClickListener(chequeDetailClickListener);

    }


}
