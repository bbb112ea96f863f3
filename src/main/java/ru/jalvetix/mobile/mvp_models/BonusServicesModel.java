/*
 * Caches the list of free bonus services from the server and maps a service id to the service
 * identifiers to use for it. loadBonusServices(token, callback) fills bonusFreeServices on the
 * main thread and then calls back. getServicesIdentifiers and the no-argument loadBonusServices
 * only read that cache, which is null until the first successful load.
 */
package ru.jalvetix.mobile.mvp_models;

import app.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.data.retrofit.NetworkConfig;
import ru.jalvetix.mobile.data.retrofit.RetrofitManager;
import ru.jalvetix.mobile.data.retrofit.rx.ApiSubscriber;
import ru.jalvetix.mobile.domain.entities.AppError;
import ru.jalvetix.mobile.domain.entities.BonusFreeServicePack;
import ru.jalvetix.mobile.domain.entities.BonusFreeServices;
import ru.jalvetix.mobile.domain.entities.BonusFreeServicesList;
import ru.jalvetix.mobile.mvp_models.operations.BonusServicesModelOperations;

public class BonusServicesModel implements BonusServicesModelOperations {

    public List<BonusFreeServices> bonusFreeServices;

    @Override
    public ArrayList<String> getServicesIdentifiers(Integer id) {
        // Stays null when no cached service has the given id.
        ArrayList<String> serviceIdentifiers = null;
        BonusFreeServices freeServicesById = getBonusFreeServicesById(id);

        if(freeServicesById != null) {
            // A service with packs yields one identifier per pack in pack order, e.g. packs P1, P2
            // give [P1 id, P2 id]; without packs the service's own identifier is returned alone.
            if(freeServicesById.getPacks() != null && !freeServicesById.getPacks().isEmpty()) {
                serviceIdentifiers = new ArrayList<>(freeServicesById.getPacks().size());
                for (BonusFreeServicePack pack : freeServicesById.getPacks()) {
                    serviceIdentifiers.add(pack.getOne_c_id());
                }
            } else {
                serviceIdentifiers = new ArrayList<>(1);
                serviceIdentifiers.add(freeServicesById.getOne_c_id());
            }
        }

        return serviceIdentifiers;
    }

    @Override
    public void loadBonusServices(String token, final BonusServicesCallback callback) {
        CommonUtils.applyApiConversion(RetrofitManager.getAppropriate(NetworkConfig.USUAL).getFreeServices(token))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BonusFreeServicesList>() {
                    @Override
                    public void onDataLoad(BonusFreeServicesList result) {
                        bonusFreeServices = result.getBonusFreeServicesList();
                        callback.onBonusServicesLoaded();
                    }

                    @Override
                    public void onDataError(AppError<BonusFreeServicesList> error) {
                        // On error the cache keeps its previous contents, and the whole AppError
                        // is passed on rather than only its message.
                        callback.onErrorOccurred(error);
                    }
                });
    }

    @Override
    public List<BonusFreeServices> loadBonusServices() {
        return bonusFreeServices;
    }

    private BonusFreeServices getBonusFreeServicesById(Integer id) {
        if(bonusFreeServices != null) {
            for (BonusFreeServices freeServices : bonusFreeServices) {
                // The first service with an equal id wins; services with a null id never match,
                // and neither does a null argument.
                if(freeServices.getId() != null && freeServices.getId().equals(id)) return freeServices;
            }
        }
        return null;
    }

}
