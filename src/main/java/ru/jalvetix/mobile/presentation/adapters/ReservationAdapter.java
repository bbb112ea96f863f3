/*
 * Drives a multi-section reservation screen in a RecyclerView from one mixed list of entity
 * objects. getItemViewType maps each object's exact class to one of twenty integer view types.
 * onCreateViewHolder inflates a layout and view holder for that type, and onBindViewHolder casts
 * the item back and binds it with the matching listener. The item list and listeners are injected
 * through setters. The owning ReservationFragment is read while binding for card positions and
 * also receives the total sum. The car-choice and autoservice-choice holders are kept in public
 * fields after binding, so outside code can reach the most recently bound instances.
 */
package ru.jalvetix.mobile.presentation.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CommonUtils;

import java.util.List;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.domain.DTO.PhotosDTO;
import ru.jalvetix.mobile.domain.entities.Images;
import ru.jalvetix.mobile.domain.entities.ReservationAdd;
import ru.jalvetix.mobile.domain.entities.ReservationAutoserviceChoose;
import ru.jalvetix.mobile.domain.entities.ReservationBtnContinue;
import ru.jalvetix.mobile.domain.entities.ReservationBtnEnroll;
import ru.jalvetix.mobile.domain.entities.ReservationCarChoose;
import ru.jalvetix.mobile.domain.entities.ReservationColouredLine;
import ru.jalvetix.mobile.domain.entities.ReservationDate;
import ru.jalvetix.mobile.domain.entities.ReservationDottedLine;
import ru.jalvetix.mobile.domain.entities.ReservationGreyLine;
import ru.jalvetix.mobile.domain.entities.ReservationHeader;
import ru.jalvetix.mobile.domain.entities.ReservationOperatorMessage;
import ru.jalvetix.mobile.domain.entities.ReservationRecommendation;
import ru.jalvetix.mobile.domain.entities.ReservationRecommendationHeader;
import ru.jalvetix.mobile.domain.entities.ReservationRidingGif;
import ru.jalvetix.mobile.domain.entities.ReservationServiceItem;
import ru.jalvetix.mobile.domain.entities.ReservationShadow;
import ru.jalvetix.mobile.domain.entities.ReservationTime;
import ru.jalvetix.mobile.domain.entities.ReservationTotal;
import ru.jalvetix.mobile.presentation.main.ReservationFragment;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationAddPhotoViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationAddViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationAutoServiceChooseViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationBtnContinueViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationBtnEnrollViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationCarChooseViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationDateViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationDottedLineViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationGreyVerticalLineViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationHeaderViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationOperatorMessageViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationRecommendationHeaderViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationRecommendationViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationRidingGifViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationServiceItemViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationTimeViewHolder;
import ru.jalvetix.mobile.presentation.view_holders.reservationnew.ReservationTotalViewHolder;

public class ReservationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and matched by the switches in onCreateViewHolder
     * and onBindViewHolder, so each value must stay distinct and appear in both places. Both 18
     * and 19 come from ReservationShadow items, chosen by their start flag.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_CAR_CHOOSE = 1;
    public static final int TYPE_ADD_SMTH = 2;
    public static final int TYPE_BTN_CONTINUE = 3;

    public static final int TYPE_GREY_LINE = 4;
    public static final int TYPE_COLOURED_LINE= 5;
    public static final int TYPE_SERVICE_ITEM= 6;
    public static final int TYPE_DOTTED_LINE= 7;
    public static final int TYPE_TOTAL = 8;
    public static final int TYPE_AUTOSERVICE_CHOOSE = 9;
    public static final int TYPE_DATE =10;
    public static final int TYPE_GIF =11;
    public static final int TYPE_TIME =12;
    public static final int TYPE_RECOMMENDATION_HEADER =13;
    public static final int TYPE_RECOMMENDATION =14;
    public static final int TYPE_OPERATOR =15;
    public static final int TYPE_ADD_PHOTO =16;
    public static final int TYPE_BTN_ENROLL =17;
    public static final int TYPE_RECOMMENDATION_START = 18;
    public static final int TYPE_RECOMMENDATION_END = 19;

    /**
     * Read during binding for the car and autoservice card positions and for storing the total
     * sum. It is also handed to the add, time and photo view holders.
     */
    public ReservationFragment reservationFragment;

    /**
     * Each element's runtime class decides which row type it becomes. The field is null until
     * setItems is called, and while it is null getItemCount reports 0.
     */
    public List<Object> itemsList;
    public List<Images> images;

    /**
     * Listeners stay in fields and are passed into each bind call, so a row gets whatever listener
     * is set at the moment it is bound. A listener set later only reaches rows bound after that.
     */
    public ReservationCarChooseViewHolder.OnCarChangeListener onCarChangeListener;
    public ReservationAutoServiceChooseViewHolder.OnAutoServiceChangeListener onAutoServiceChangeListener;
    public ReservationDateViewHolder.OnDateSelectedListener onDateSelectedListener;
    public ReservationAddViewHolder.OnSmthAddClickListener onSmthAddClickListener;
    public ReservationTimeViewHolder.OnTimeSelectedListener onTimeSelectedListener;
    public ReservationServiceItemViewHolder.OnServiceClickListener onServiceClickListener;
    public ReservationBtnContinueViewHolder.OnContinueBtnClickListener onContinueBtnClickListener;
    public ReservationBtnEnrollViewHolder.OnEnrollButtonClickListener onEnrollButtonClickListener;
    public ReservationRecommendationViewHolder.OnRecomendationClickListener onRecomendationClickListener;

    /**
     * Overwritten on every bind of the matching row type, so each field refers to the last holder
     * bound for that type.
     */
    public ReservationCarChooseViewHolder reservationCarChooseViewHolder;
    public ReservationAutoServiceChooseViewHolder reservationAutoServiceChooseViewHolder;
    
    public ReservationAdapter(ReservationFragment reservationFragment) {
        this.reservationFragment = reservationFragment;
    }

    /**
     * Inserts straight into the list held by the adapter and does not notify RecyclerView, so the
     * caller must issue the matching notify call. When no list is set the call does nothing. A pos
     * greater than the size makes List.add throw.
     */
    public void addItem(int pos, Object object) {
        if(itemsList != null) {
            itemsList.add(pos, object);
        }
    }

    /**
     * A pos at or past the end, or a missing list, gives null instead of an exception.
     */
    public Object getItem(int pos) {
        if(itemsList != null && itemsList.size() > pos) {
            return itemsList.get(pos);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (itemsList != null) return itemsList.size();
        else return 0;
    }

    /**
     * Compares exact classes with getClass, so a subclass of a listed entity matches none of the
     * branches. A null element throws NullPointerException here.
     */
    @Override
    public int getItemViewType(int position) {
        Object object = itemsList.get(position);
        if(object.getClass() == ReservationCarChoose.class){
            return TYPE_CAR_CHOOSE;
        } else
        if(object.getClass() == ReservationHeader.class){
            return TYPE_HEADER;
        } else
        if (object.getClass() == ReservationAdd.class){
            return TYPE_ADD_SMTH;
        }else
        if (object.getClass() == ReservationBtnContinue.class){
            return TYPE_BTN_CONTINUE;
        }else
        if (object.getClass() == ReservationGreyLine.class){
            return TYPE_GREY_LINE;
        }else
        if (object.getClass() == ReservationColouredLine.class){
            return TYPE_COLOURED_LINE;
        }else
        if (object.getClass() == ReservationServiceItem.class){
            return TYPE_SERVICE_ITEM;
        } else
        if (object.getClass() == ReservationDottedLine.class){
            return TYPE_DOTTED_LINE;
        }else
        if (object.getClass() == ReservationTotal.class){
            return TYPE_TOTAL;
        }else
        if (object.getClass() == ReservationAutoserviceChoose.class){
            return TYPE_AUTOSERVICE_CHOOSE;
        }else
        if (object.getClass() == ReservationDate.class){
            return TYPE_DATE;
        }else
        if (object.getClass() == ReservationRidingGif.class){
            return TYPE_GIF;
        }else
        if (object.getClass() == ReservationTime.class){
            return TYPE_TIME;
        }else
        if (object.getClass() == ReservationRecommendationHeader.class){
            return TYPE_RECOMMENDATION_HEADER;
        }else
        if (object.getClass() == ReservationRecommendation.class){
            return TYPE_RECOMMENDATION;
        }else
        if (object.getClass() == ReservationOperatorMessage.class) {
            return TYPE_OPERATOR;
        }else

        if (object.getClass() == PhotosDTO.class) {
            return TYPE_ADD_PHOTO;
        }else

        if (object.getClass() == ReservationBtnEnroll.class) {
            return TYPE_BTN_ENROLL;
        }else
        if (object.getClass() == ReservationShadow.class) {
            // A shadow marked as start maps to TYPE_RECOMMENDATION_START (18); any other shadow
            // maps to TYPE_RECOMMENDATION_END (19).
            return ((ReservationShadow)object).isStart()?TYPE_RECOMMENDATION_START:TYPE_RECOMMENDATION_END;
        }
        // 7 equals TYPE_DOTTED_LINE, so any object whose class is not listed above is laid out as
        // a dotted-line row and, like that row, gets no bind call.
        return 7;
    }

    /**
     * Walks backwards from the end and returns the index of the last item that is not a header,
     * grey line or dotted line. The loop stops at i > 0, so index 0 is never examined, and 0 is
     * returned when nothing matches or no list is set. Example: for [header, car choose, continue
     * button, grey line], index 3 is skipped and 2 is returned.
     */
    public int getLastActiveIndex(){
        if(itemsList != null){
            for(int i = itemsList.size() - 1; i >0; i--){
                Object obj = getItem(i);
                if(!(obj instanceof ReservationHeader) && !(obj instanceof ReservationGreyLine) && !(obj instanceof ReservationDottedLine)){
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Only the types with a case below receive a bind call. Grey, coloured and dotted lines, the
     * gif, the recommendation header, the operator message and both shadow types show their
     * inflated layout unchanged.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                ReservationHeader headerItem = (ReservationHeader)itemsList.get(position);
                ((ReservationHeaderViewHolder) holder).bind(headerItem);
                break;
            case TYPE_CAR_CHOOSE:
                // Stored before binding so the field always points at the holder showing the car
                // choice. It is bound with the fragment's current car card position.
                reservationCarChooseViewHolder = ((ReservationCarChooseViewHolder)holder);
                reservationCarChooseViewHolder.bind(onCarChangeListener, (ReservationCarChoose) getItem(position), reservationFragment.getCarCardPosition());
                break;
            case TYPE_ADD_SMTH:
                ReservationAdd addBtnItem = (ReservationAdd) getItem(position);
                ((ReservationAddViewHolder) holder).bind(onSmthAddClickListener, addBtnItem);
                break;
            case TYPE_BTN_CONTINUE:
                ReservationBtnContinue continueBtnItem = (ReservationBtnContinue) getItem(position);
                ((ReservationBtnContinueViewHolder)holder).bind(onContinueBtnClickListener, continueBtnItem);
                break;
            case TYPE_SERVICE_ITEM:
                ReservationServiceItem serviceItem = (ReservationServiceItem)getItem(position);
                ((ReservationServiceItemViewHolder)holder).bind(onServiceClickListener,serviceItem);
                break;
            case TYPE_TOTAL:
                ReservationTotalViewHolder totalHolder = (ReservationTotalViewHolder)holder;
                ReservationTotal total = (ReservationTotal) getItem(position);
                totalHolder.bind(total);
                // Pushes the sum to the fragment every time the total row is bound, so the
                // fragment holds the value from the most recently bound total.
                reservationFragment.setTotalReservationSum(total.getSumTotal());
                break;
            case TYPE_AUTOSERVICE_CHOOSE:
                ReservationAutoserviceChoose reservationAutoserviceChoose = (ReservationAutoserviceChoose) getItem(position);
                reservationAutoServiceChooseViewHolder = (ReservationAutoServiceChooseViewHolder) holder;
                // The holder receives the item's option list, the currently selected id, the
                // fragment's autoservice card position and the flag for showing distance.
                reservationAutoServiceChooseViewHolder.bind(onAutoServiceChangeListener,reservationAutoserviceChoose.getItemsList(),reservationAutoserviceChoose.getCurrentId(), reservationFragment.getAutoserviceCardPosition(), reservationAutoserviceChoose.isShowDistance());
                break;
            case TYPE_DATE:
                ReservationDate reservationDate = (ReservationDate) getItem(position);
                ((ReservationDateViewHolder) holder).bind(onDateSelectedListener,reservationDate);
                break;

            case TYPE_TIME:
                ReservationTime reservationTime = (ReservationTime) getItem(position);
                ((ReservationTimeViewHolder) holder).bind(onTimeSelectedListener, reservationTime.getTimes(), reservationFragment);
                break;
            case TYPE_RECOMMENDATION:
                ReservationRecommendation reservationRecommendation = (ReservationRecommendation) getItem(position);
                ((ReservationRecommendationViewHolder) holder).onBind(onRecomendationClickListener,reservationRecommendation);
                break;
            case TYPE_ADD_PHOTO:
                PhotosDTO photosDTO = (PhotosDTO) getItem(position);
                ((ReservationAddPhotoViewHolder) holder).bind(reservationFragment, photosDTO.getImages());
                break;
            case TYPE_BTN_ENROLL:
                ReservationBtnEnroll continueBtnEnrollItem = (ReservationBtnEnroll) getItem(position);
                ((ReservationBtnEnrollViewHolder)holder).bind(onEnrollButtonClickListener, continueBtnEnrollItem);
                break;
        }
    }

    /**
     * Every id from 0 to 19 has a case, so holder stays null only for a viewType outside that
     * range, which getItemViewType never returns.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case TYPE_HEADER:
                View v = CommonUtils.inflateView(R.layout.reservation_header_view_holder, parent, false);
                holder = new ReservationHeaderViewHolder(v);
                break;
            case TYPE_CAR_CHOOSE:
                View view = CommonUtils.inflateView(R.layout.reservation_car_choose_view_holder, parent, false);
                holder = new ReservationCarChooseViewHolder(view);
                break;
            case TYPE_ADD_SMTH:
                View addBtnView = CommonUtils.inflateView(R.layout.reservation_add_view_holder, parent, false);
                // The add holder is the only holder here built with the fragment as a constructor
                // argument.
                holder = new ReservationAddViewHolder(addBtnView, reservationFragment);
                break;
            case TYPE_BTN_CONTINUE:
                View btnContinueView = CommonUtils.inflateView(R.layout.reservation_btn_continue_view_holder, parent, false);
                holder = new ReservationBtnContinueViewHolder(btnContinueView);
                break;
            case TYPE_GREY_LINE:
                View holderView = CommonUtils.inflateView(R.layout.reservation_grey_line_view_holder, parent, false);
                holder = new ReservationGreyVerticalLineViewHolder(holderView);
                break;
            case TYPE_COLOURED_LINE:
                View holderView1 = CommonUtils.inflateView(R.layout.reservation_coloured_line_view_holder, parent, false);
                // The coloured line reuses the grey vertical line holder class with its own
                // layout. The two rows differ only in the inflated view.
                holder = new ReservationGreyVerticalLineViewHolder(holderView1);
                break;
            case TYPE_SERVICE_ITEM:
                View holderView2 = CommonUtils.inflateView(R.layout.reservation_service_item_view_holder, parent, false);
                holder = new ReservationServiceItemViewHolder(holderView2);
                break;
            case TYPE_DOTTED_LINE:
                View holderView3 = CommonUtils.inflateView(R.layout.reservation_dotted_line_view_holder, parent, false);
                holder = new ReservationDottedLineViewHolder(holderView3);
                break;
            case TYPE_TOTAL:
                View holderView4 = CommonUtils.inflateView(R.layout.reservation_total_view_holder, parent, false);
                holder = new ReservationTotalViewHolder(holderView4);
                break;
            case TYPE_AUTOSERVICE_CHOOSE:
                View autoServiceChooseView = CommonUtils.inflateView(R.layout.reservation_autoservice_choose_view_holder, parent, false);
                holder = new ReservationAutoServiceChooseViewHolder(autoServiceChooseView);
                break;
            case TYPE_DATE:
                View dateView = CommonUtils.inflateView(R.layout.reservation_date_view_holder, parent, false);
                holder = new ReservationDateViewHolder(dateView);
                break;
            case TYPE_GIF:
                View gifView = CommonUtils.inflateView(R.layout.reservation_riding_gif_view_holder, parent, false);
                holder = new ReservationRidingGifViewHolder(gifView);
                break;
            case TYPE_TIME:
                View timeView = CommonUtils.inflateView(R.layout.reservation_time_view_holder, parent, false);
                holder = new ReservationTimeViewHolder(timeView);
                break;
            case TYPE_RECOMMENDATION_HEADER:
                View recommendationHeaderView = CommonUtils.inflateView(R.layout.reservation_recommendation_header_view_holder, parent, false);
                holder = new ReservationRecommendationHeaderViewHolder(recommendationHeaderView);
                break;
            case TYPE_RECOMMENDATION:
                View recommendationView =  CommonUtils.inflateView(R.layout.reservation_recommendation_view_holder, parent, false);
                holder = new ReservationRecommendationViewHolder(recommendationView);
                break;
            case TYPE_OPERATOR:
                View operatorView =  CommonUtils.inflateView(R.layout.reservation_operator_message_view_holder, parent, false);
                holder = new ReservationOperatorMessageViewHolder(operatorView);
                break;
            case TYPE_ADD_PHOTO:
                View photoView =  CommonUtils.inflateView(R.layout.reservation_add_photo_view_holder, parent, false);
                holder = new ReservationAddPhotoViewHolder(photoView);
                break;
            case TYPE_BTN_ENROLL:
                View btnEnrollView = CommonUtils.inflateView(R.layout.reservation_btn_enroll_view_holder, parent, false);
                holder = new ReservationBtnEnrollViewHolder(btnEnrollView);
                break;

            case TYPE_RECOMMENDATION_START:
                View startauxView = CommonUtils.inflateView(R.layout.reservation_recomendation_start, parent, false);
                // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
                // static shadow layout. onBindViewHolder has no case for it.
                holder = new RecyclerView.ViewHolder(startauxView) {
                };
                break;
            case TYPE_RECOMMENDATION_END:
                View endAuxView = CommonUtils.inflateView(R.layout.reservation_recomendation_end, parent, false);
                holder = new RecyclerView.ViewHolder(endAuxView) {
                };
                break;
        }
        return holder;
    }

    /**
     * Keeps the given list itself rather than a copy, so addItem and removeItem also change the
     * caller's list. No notify call is made here.
     */
    public void setItems(List<Object> reservationItems) {
        this.itemsList = reservationItems;
    }

    public void setOnCarChangeListener(ReservationCarChooseViewHolder.OnCarChangeListener onCarChangeListener){
        this.onCarChangeListener = onCarChangeListener;
    }

    public void setOnAutoServiceChangeListener(ReservationAutoServiceChooseViewHolder.OnAutoServiceChangeListener onAutoServiceChangeListener){
        this.onAutoServiceChangeListener = onAutoServiceChangeListener;
    }

    public void setOnDateSelectedListener(ReservationDateViewHolder.OnDateSelectedListener onDateSelectedListener){
        this.onDateSelectedListener = onDateSelectedListener;
    }

    public void setOnTimeSelectedListener(ReservationTimeViewHolder.OnTimeSelectedListener onTimeSelectedListener){
        this.onTimeSelectedListener = onTimeSelectedListener;
    }

    /**
     * Stores the listener passed to every add row at bind time.
     */
    public void setOnSmthAddListener(ReservationAddViewHolder.OnSmthAddClickListener onSmthAddClickListener){
        this.onSmthAddClickListener = onSmthAddClickListener;
    }

    /**
     * Despite the delete wording, this stores the single click listener handed to every service
     * item row.
     */
    public void setOnDeleteServiceClickListener(ReservationServiceItemViewHolder.OnServiceClickListener onServiceClickListener){
        this.onServiceClickListener = onServiceClickListener;
    }

    public void setOnContinueClickListener(ReservationBtnContinueViewHolder.OnContinueBtnClickListener onContinueBtnClickListener){
        this.onContinueBtnClickListener = onContinueBtnClickListener;
    }

    public void setOnEnrollButtonClickListener(ReservationBtnEnrollViewHolder.OnEnrollButtonClickListener onEnrollButtonClickListener) {
        this.onEnrollButtonClickListener = onEnrollButtonClickListener;
    }

    public void setOnRecomendationClickListener(ReservationRecommendationViewHolder.OnRecomendationClickListener onRecomendationClickListener) {
        this.onRecomendationClickListener = onRecomendationClickListener;
    }

    /**
     * Removes only when the index is below the size, and does not notify RecyclerView.
     */
    public void removeItem(int position) {
        if(itemsList != null && itemsList.size() > position)
            itemsList.remove(position);
    }

    /**
     * Stores the list reference as given.
     */
    public void setImages(List<Images> images) {
        this.images = images;
    }
}
