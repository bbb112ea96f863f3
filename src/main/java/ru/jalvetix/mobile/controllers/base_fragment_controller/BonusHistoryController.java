/*
 * Pages bonus-program history from the server in steps of PAGINATION_STEP_ITEM and drives the
 * Paginate library through hasLoadedAllItems(), isLoading() and onLoadMore(). Every loaded page is
 * appended to paginateList, which outlives the fragment and is replayed into each newly attached
 * one. An error is kept and shown again until repeatRequest() clears it. Detail results arriving
 * while no fragment is attached wait in detailHistoryHashMap and are handed over on the next
 * attach.
 */
package ru.jalvetix.mobile.controllers.base_fragment_controller;

import com.paginate.Paginate;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.jalvetix.mobile.data.cashes.HawkHelper;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.BonusDetailHistory;
import ru.jalvetix.mobile.domain.entities.BonusHistoryItem;
import ru.jalvetix.mobile.domain.entities.BonusHistoryWithOffset;
import ru.jalvetix.mobile.helpers.DialogManager;
import ru.jalvetix.mobile.presentation.bonusprogram.BonusHistoryFragment;

public class BonusHistoryController extends BaseFragmentController<BonusHistoryFragment> implements Paginate.Callbacks {

    public static final int PAGINATION_STEP_ITEM = 30;
    public List<BonusHistoryItem> bonusHistories;
    public List<BonusHistoryItem> paginateList = new ArrayList<>();
    /**
     * Sent with each request and then replaced by the offset the server returns.
     */
    public int offset;
    /**
     * A page shorter than the step ends paging: 12 items against 30 gives true, while exactly 30
     * gives false and one more request.
     */
    public boolean isHasLoadedAllItem;
    /**
     * Хранилище для детальных историй, ожидающих восстановления фрагмента
     */
    public HashMap<String, BonusDetailHistory> detailHistoryHashMap = new HashMap<>();
    public boolean loadingPaginate;
    public AppError errorTextHistory;

    public BonusHistoryController(HawkHelper hawkHelper) {
        super(hawkHelper);
    }

    /**
     * метод проверяет выполняется ли в данный момент запрос, если запроса нет,
     * проверяет полученные данные, если данных не достаточно, делает запрос
     */
    private void checkRequestHistoryState() {
        // With no stored error, each attach asks for the next page and replays the pages already
        // held; the replay runs before the response, which later appends to it.
        if (!loadingPaginate) {
            if (errorTextHistory == null) {
                getBonusHistory();
            }

            if (paginateList != null) {
                restoringContentHistory();
            }

            if (errorTextHistory != null) {
                showErrorServices(errorTextHistory);
            }
        }
    }

    private void getBonusHistory() {
        if (fragment != null) {
            loadingPaginate = true;
            fragment.setVisibilityLoading(true);
            CommonUtils.applyApiConversion(retrofit.getHistoryOfBonusProgram(hawkHelper.getToken(), offset, PAGINATION_STEP_ITEM))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<BonusHistoryWithOffset>() {
                        @Override
                        public void onDataError(AppError error) {
                            // showErrorServices() also clears loadingPaginate, so Paginate can ask
                            // again.
                            showErrorServices(error);
                        }

                        @Override
                        public void onDataLoad(BonusHistoryWithOffset data) {
                            loadingPaginate = false;
                            // A response without a body counts as an empty page, which also ends
                            // paging.
                            bonusHistories = data != null ? data.getHistory() : new ArrayList<>();
                            offset = data != null ? data.getOffset() : offset;
                            isHasLoadedAllItem = bonusHistories.size() < PAGINATION_STEP_ITEM;
                            setContentHistory();
                        }
                    });
        }
    }

    /**
     * Полученная детальная история передаётся фрагменту или помещается в кеш в ожидании восстановления фрагмента
     */
    private void onDetailLoadingCancel(String id, BonusDetailHistory result) {
        // Also called with null after an error, so the fragment learns the lookup ended.
        if (fragment != null) {
            fragment.onDetailLoadingCancel(id, result);
        } else {
            detailHistoryHashMap.put(id, result);
        }
    }

    private void restoringContentHistory() {
        if (fragment != null) {
            fragment.setContentHistory(paginateList);
        }
    }

    /**
     * Устанавливает полученные истории бонусной программы
     */
    private void setContentHistory() {
        if (fragment != null) {
            fragment.setErrorVisibility(false);
            fragment.setVisibilityRecycler(true);
            fragment.setVisibilityLoading(false);
            // The first page replaces the fragment's content; later pages are appended.
            if (paginateList.isEmpty()) {
                fragment.setContentHistory(bonusHistories);
            } else {
                fragment.addContentHistory(bonusHistories);
            }
        }
        // Kept without a fragment too: the offset has moved past this page.
        paginateList.addAll(bonusHistories);
    }

    /**
     * Отображает ошибки с историей бонусной программы
     */
    private void showErrorServices(AppError errorTextHistory) {
        this.errorTextHistory = errorTextHistory;
        loadingPaginate = false;
        if (fragment != null) {
            fragment.setVisibilityLoading(false);
            fragment.setErrorVisibility(true);
            fragment.setVisibilityRecycler(false);
            fragment.showError(this.errorTextHistory.getMessage());
        }
    }

    /**
     * Получение детальной истории
     *
     * @param idCheque id чека
     */
    public void getDetailHistory(final String idCheque) {
        if (fragment != null) {
            CommonUtils.applyApiConversion(retrofit.getDetailHistory(hawkHelper.getToken(), idCheque))
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiSubscriber<BonusDetailHistory>() {
                        @Override
                        public void onDataError(AppError error) {
                            if (fragment != null) {
                                DialogManager.showDialogMessage(fragment.getFragmentManager(), error.getMessage());
                            }
                            onDetailLoadingCancel(idCheque, null);
                        }

                        @Override
                        public void onDataLoad(BonusDetailHistory data) {
                            // Delivered under the cheque id carried by the response.
                            onDetailLoadingCancel(data.getCheque_id(), data);
                        }
                    });
        }
    }

    @Override
    public boolean hasLoadedAllItems() {
        return isHasLoadedAllItem;
    }

    @Override
    public boolean isLoading() {
        return loadingPaginate;
    }

    @Override
    public void onFragmentAttach() {
        checkRequestHistoryState();
        // The fragment was set just before this runs, so each waiting detail goes straight to it.
        if (detailHistoryHashMap != null && !detailHistoryHashMap.isEmpty()) {
            // копия ключей, так как элементы удаляются во время обхода
            for (String currentKey : new ArrayList<>(detailHistoryHashMap.keySet())) {
                if (detailHistoryHashMap.containsKey(currentKey)) {
                    BonusDetailHistory historyDetail = detailHistoryHashMap.get(currentKey);
                    detailHistoryHashMap.remove(currentKey);
                    onDetailLoadingCancel(currentKey, historyDetail);
                }
            }
        }
    }

    @Override
    public void onLoadMore() {
        getBonusHistory();
    }

    public void repeatRequest() {
        // Clearing the error lets checkRequestHistoryState() fetch again from the current offset;
        // pages already loaded stay in paginateList.
        bonusHistories = null;
        errorTextHistory = null;
        checkRequestHistoryState();
    }

}
