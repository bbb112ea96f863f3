/*
 * Holds the services a user has picked for a reservation and turns them into display rows and
 * server payloads. addService and removeServiceById edit servicesList in place, put a replacement
 * service at the old one's position, and keep lastAddedId and the completion flag up to date. Any
 * successful add drops the cross-sell list, so it must be set again. getListFieldServices builds
 * the ordered rows for the services step, using a caller-supplied Validate to decide whether the
 * section is shown at all. getServicesForServer and getFreeServicesForServer map the same list to
 * request objects, treating the ids "repair" and "other" as special cases.
 */
package ru.jalvetix.mobile.domain.DTO;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.jalvetix.mobile.domain.entities.Currency;
import ru.jalvetix.mobile.domain.entities.ReservationAdd;
import ru.jalvetix.mobile.domain.entities.ReservationBtnContinue;
import ru.jalvetix.mobile.domain.entities.ReservationDottedLine;
import ru.jalvetix.mobile.domain.entities.ReservationGreyLine;
import ru.jalvetix.mobile.domain.entities.ReservationHeader;
import ru.jalvetix.mobile.domain.entities.ReservationOperatorMessage;
import ru.jalvetix.mobile.domain.entities.ReservationRecommendation;
import ru.jalvetix.mobile.domain.entities.ReservationRecommendationHeader;
import ru.jalvetix.mobile.domain.entities.ReservationServiceItem;
import ru.jalvetix.mobile.domain.entities.ReservationShadow;
import ru.jalvetix.mobile.domain.entities.ReservationTotal;

public class ServicesDTO {
    public List<ServiceDTO> servicesList = new ArrayList<>();
    /**
     * Reset to false by every add call and every successful removal, so any edit reopens the step.
     */
    public boolean isCompleted = false;

    /**
     * Recommendation rows shown under the services; set from outside and cleared whenever a new
     * service is added.
     */
    public List<CrossServices> crossServicesList;
    /**
     * Id of the most recently added ordinary service, or null; it stays null for gifts, "repair",
     * "other" and once five or more services are chosen.
     */
    public String lastAddedId;
    public List<ServiceDTO> availableFreeServices;

    /**
     * One selected service; Parcelable so it can be passed between Android components.
     */
    public static class ServiceDTO implements Parcelable {
        public String idGroup;
        public String nameGroup;
        public String idService;
        public String oneCId;
        public String nameService;
        public String priceService;
        public String bonusPrice;
        public Currency currency;
        public String message;
        public boolean isFree;
        public boolean isClickable;
        public boolean isGift;

        /**
         * Parameter order differs from field declaration order: currency is last, so positional
         * callers must pass it after the three flags.
         */
        public ServiceDTO(String idGroup,
                          String nameGroup,
                          String idService,
                          String oneCId,
                          String nameService,
                          String priceService,
                          String bonusPrice,
                          String message,
                          boolean isFree,
                          boolean isClickable,
                          boolean isGift,
                          Currency currency) {
            this.idGroup = idGroup;
            this.nameGroup = nameGroup;
            this.idService = idService;
            this.oneCId = oneCId;
            this.nameService = nameService;
            this.priceService = priceService;
            this.bonusPrice = bonusPrice;
            this.message = message;
            this.isFree = isFree;
            this.isClickable = isClickable;
            this.isGift = isGift;
            this.currency = currency;
        }

        public String getIdGroup() {
            return idGroup;
        }

        public String getNameGroup() {
            return nameGroup;
        }

        public String getNameService() {
            return nameService;
        }

        public String getServiceId() {
            return idService;
        }

        public String getOneCId() {
            return oneCId;
        }

        public String getPrice() {
            return priceService;
        }

        public String getBonusPrice() {
            return bonusPrice;
        }

        public Currency getCurrency() {
            return currency;
        }

        /**
         * Falls back to the service name when no message is set, so repair and other requests
         * carry some reason text whenever a name is present.
         */
        public String getDescription() {
            return message != null ? message : nameService;
        }

        public String getMessage() {
            return message;
        }

        public boolean isFree() {
            return isFree;
        }

        public boolean isClickable() {
            return isClickable;
        }

        public boolean isGift() {
            return isGift;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This field order is the parcel format and must match the Parcel constructor read for
            // read; a new field has to be added at the same position in both.
            dest.writeString(this.idGroup);
            dest.writeString(this.nameGroup);
            dest.writeString(this.idService);
            dest.writeString(this.oneCId);
            dest.writeString(this.nameService);
            dest.writeString(this.priceService);
            dest.writeString(this.bonusPrice);
            dest.writeString(this.message);
            // Booleans are written as single bytes, 1 for true, because the reader tests each byte
            // against zero.
            dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isClickable ? (byte) 1 : (byte) 0);
            dest.writeByte(this.isGift ? (byte) 1 : (byte) 0);
            dest.writeParcelable(this.currency, flags);
        }

        public ServiceDTO(Parcel in) {
            this.idGroup = in.readString();
            this.nameGroup = in.readString();
            this.idService = in.readString();
            this.oneCId = in.readString();
            this.nameService = in.readString();
            this.priceService = in.readString();
            this.bonusPrice = in.readString();
            this.message = in.readString();
            this.isFree = in.readByte() != 0;
            this.isClickable = in.readByte() != 0;
            this.isGift = in.readByte() != 0;
            // Uses Currency's class loader so the nested Parcelable can be rebuilt when it is read
            // in another component.
            this.currency = in.readParcelable(Currency.class.getClassLoader());
        }

        public static final Creator<ServiceDTO> CREATOR = new Creator<ServiceDTO>() {
            @Override
            public ServiceDTO createFromParcel(Parcel source) {
                return new ServiceDTO(source);
            }

            @Override
            public ServiceDTO[] newArray(int size) {
                return new ServiceDTO[size];
            }
        };
    }

    public String getLastAddedId() {
        return lastAddedId;
    }

    public void setCompleted(boolean completed) {
        this.isCompleted = completed;
    }

    /**
     * removeServiceId names a service to replace; when it is found, the new service takes its
     * index, otherwise the new one is appended. Example: replacing B with D in [A, B, C] gives [A,
     * D, C].
     */
    public void addService(String removeServiceId,
                           String idGroup,
                           String nameGroup,
                           String idService,
                           String oneCId,
                           String nameService,
                           String priceService,
                           String bonusPrice,
                           String message,
                           boolean isFree,
                           boolean isClickable,
                           boolean isGift,
                           Currency currency) {
        // Cleared even when the service turns out to be a duplicate and nothing else changes.
        isCompleted = false;
        ServiceDTO serviceDTO = new ServiceDTO(
                idGroup, nameGroup, idService, oneCId, nameService, priceService, bonusPrice, message, isFree, isClickable, isGift, currency
        );
        // Duplicates are found by exact, case-sensitive id comparison; a duplicate leaves the
        // list, lastAddedId and crossServicesList untouched.
        boolean isServiceAlreadyAdded = false;
        if (getServicesList().size() > 0) {
            for (ServiceDTO service : getServicesList()) {
                if (service.getServiceId().equals(idService)) {
                    isServiceAlreadyAdded = true;
                }
            }
        }

        if (!isServiceAlreadyAdded) {
            if (removeServiceId == null) {
                servicesList.add(serviceDTO);
            } else {
                // An empty list has nothing to replace, so the removal lookup is skipped.
                if (servicesList.size() == 0) {
                    servicesList.add(serviceDTO);
                } else {
                    // removeServiceById also clears lastAddedId if it named the removed service,
                    // but the block below reassigns it anyway.
                    int pos = removeServiceById(removeServiceId);
                    if (pos > -1) {
                        servicesList.add(pos, serviceDTO);
                    } else {
                        servicesList.add(serviceDTO);
                    }
                }

            }

            // Size is checked after insertion: adding the fifth service leaves lastAddedId null,
            // in line with the five-service cap on the add row.
            if (isGift || "repair".equalsIgnoreCase(idService) || "other".equalsIgnoreCase(idService) || servicesList.size() >= 5) {
                this.lastAddedId = null;
            } else {
                this.lastAddedId = idService;
            }
            // Recommendations belong to the previous selection, so they are dropped until
            // setCrossServicesList supplies new ones.
            this.crossServicesList = null;
        }
    }

    /**
     * Exact, case-sensitive match, unlike the case-insensitive checks in addService and
     * isRepairService.
     */
    private boolean hasOtherServicesOrRepairByPhoto() {
        for (ServiceDTO service : servicesList) {
            if ("other".equals(service.getServiceId()) || "repair".equals(service.getServiceId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rows come out in a fixed order: the header, then either a grey line when the validator
     * reports invalid, or service items followed by branch-specific rows, and finally the continue
     * button. isRebooking replaces the add, total and recommendation rows with a smaller set.
     */
    public List<Object> getListFieldServices(boolean isRebooking, Validate validator) {
        List<Object> list = new ArrayList<>();

        ReservationHeader reservationHeader = new ReservationHeader();
        reservationHeader.setItemNumber(2);
        reservationHeader.setType(2);
        // The header's active flag comes from the external validator, while its done flag mirrors
        // this object's completion state.
        reservationHeader.setDone(isCompleted);
        reservationHeader.setActive(validator.isValid());
        list.add(reservationHeader);

        if (validator.isValid()) {
            int totalSumBonus = 0;
            int totalSum = 0;
            String currencyShortName = "";
            for (ServiceDTO dto : servicesList) {
                list.add(new ReservationServiceItem(dto));
                String price = dto.getPrice();
                String bonusPrice = dto.getBonusPrice();
                Currency currency = dto.getCurrency();
                // Overwritten on each pass, so the total shows the currency of the last service in
                // the list, or an empty string when that service has none or the list is empty.
                currencyShortName = currency == null ? "" : currency.getShortName();

                boolean isPriceContainsByBonus = false;
                if (bonusPrice != null) {
                    // Every non-digit is stripped before parsing, separators and currency signs
                    // included, so "1 500 ₽" becomes 1500 and "99.50" becomes 9950; a value with
                    // no digits is ignored.
                    bonusPrice = bonusPrice.replaceAll("\\D", "");
                    if (!bonusPrice.isEmpty()) {
                        totalSumBonus = totalSumBonus + Integer.valueOf(bonusPrice);
                        isPriceContainsByBonus = true;
                    }
                }

                if (price != null) {
                    String priceTmp = price.replaceAll("\\D", "");
                    if (!priceTmp.isEmpty()) {
                        // Worked example: a service priced "1500" with bonus "500" adds 500 to
                        // totalSumBonus and 1000 to totalSum; a second priced "800" with no bonus
                        // adds 800 to totalSumBonus, giving 1300 and 1000. A price reaches
                        // totalSum only when a bonus price was parsed for that service.
                        if (isPriceContainsByBonus) {
                            totalSum = totalSum + Integer.valueOf(priceTmp) - Integer.valueOf(bonusPrice);
                        } else {
                            totalSumBonus = totalSumBonus + Integer.valueOf(priceTmp);
                        }
                    }

                }
            }

            if (isRebooking) {
                // When rebooking, no total or recommendations are shown; the operator note takes
                // priority, and the add row appears only for an empty list with free services on
                // offer.
                if (hasOtherServicesOrRepairByPhoto()) {
                    list.add(new ReservationDottedLine());
                    list.add(new ReservationShadow(true));
                    list.add(new ReservationOperatorMessage());
                    list.add(new ReservationShadow(false));
                } else if (servicesList.size() == 0) {
                    if (availableFreeServices != null && !availableFreeServices.isEmpty()) {
                        ReservationAdd reservationAdd = new ReservationAdd();
                        reservationAdd.setType(2);
                        list.add(reservationAdd);
                    }

                }
            } else {
                // The add row disappears once five services are chosen.
                if (servicesList.size() < 5) {
                    ReservationAdd reservationAdd = new ReservationAdd();
                    reservationAdd.setType(2);
                    list.add(reservationAdd);
                }

                // Records whether a dotted separator was already added, so the operator block does
                // not get a second one.
                boolean isDotted = false;
                // Depends on totalSumBonus only, so a list whose prices all lack digits gets no
                // total row.
                if (totalSumBonus > 0) {
                    isDotted = true;
                    list.add(new ReservationDottedLine());
                    ReservationTotal total = new ReservationTotal(totalSumBonus, totalSum, currencyShortName);
                    list.add(total);
                }

                if (hasOtherServicesOrRepairByPhoto()) {
                    if (!isDotted) {
                        list.add(new ReservationDottedLine());
                    }

                    list.add(new ReservationShadow(true));
                    list.add(new ReservationOperatorMessage());
                    list.add(new ReservationShadow(false));
                }

                // Recommendations are shown only while the step is still open.
                if (!isCompleted()) {
                    if (crossServicesList != null && !crossServicesList.isEmpty()) {
                        list.add(new ReservationRecommendationHeader());
                        list.add(new ReservationShadow(true));
                        for (CrossServices service : crossServicesList) {
                            list.add(new ReservationRecommendation(service));
                        }
                        list.add(new ReservationShadow(false));
                    }
                }
            }

        } else {
            list.add(new ReservationGreyLine());
        }

        // Uses this object's own isValid (non-empty list), not the validator; a selection made up
        // only of "other" services gets no continue button.
        if (!isCompleted && isValid() && !otherServiceOnly()) {
            ReservationBtnContinue reservationBtnContinue = new ReservationBtnContinue();
            reservationBtnContinue.setType(2);
            list.add(reservationBtnContinue);
        }

        return list;
    }

    /**
     * True only for exactly one service whose id is "repair" in any letter case; setMessage relies
     * on this.
     */
    public boolean isRepairService() {
        return servicesList != null
                && servicesList.size() == 1
                && "repair".equalsIgnoreCase(servicesList.get(0).getServiceId());
    }

    public void setAvailableFreeServices(List<ServiceDTO> availableFreeServices) {
        this.availableFreeServices = availableFreeServices;
    }

    /**
     * Restores lastAddedId from the last service only when it is unset and one to four services
     * are chosen, matching the rule in addService.
     */
    public void setupLastAddedId() {
        if (lastAddedId == null && servicesList != null && !servicesList.isEmpty() && servicesList.size() < 5) {
            lastAddedId = servicesList.get(servicesList.size() - 1).getServiceId();
        }
    }

    /**
     * photosDTO is used only for a "repair" service, whose request carries the photo image ids;
     * ordinary services send their id and the group name rather than the service name.
     */
    public List<ServiceForServer> getServicesForServer(PhotosDTO photosDTO) {
        List<ServiceForServer> list = new ArrayList<>();
        for (int i = 0; i < servicesList.size(); i++) {
            ServiceDTO dto = servicesList.get(i);
            ServiceForServer server = new ServiceForServer();
            if ("repair".equals(dto.getServiceId())) {
                server.setType(ServiceForServer.TYPE_BODY_REPAIR_BY_PHOTO);
                server.setReason(dto.getDescription());
                server.setImages(photosDTO.getImageIds());
            } else if ("other".equals(dto.getServiceId())) {
                server.setType(ServiceForServer.TYPE_OTHER);
                server.setReason(dto.getDescription());
            } else {
                server.setType(ServiceForServer.TYPE_SERVER);
                server.setId(dto.getServiceId());
                server.setName(dto.getNameGroup());
            }
            list.add(server);
        }
        return list;
    }

    /**
     * Only services flagged free are included, each as its id plus oneCId.
     */
    public List<FreeServiceForServer> getFreeServicesForServer() {
        List<FreeServiceForServer> list = new ArrayList<>();
        for (int i = 0; i < servicesList.size(); i++) {
            ServiceDTO dto = servicesList.get(i);
            if (dto.isFree()) {
                list.add(new FreeServiceForServer(dto.getServiceId(), dto.getOneCId()));
            }
        }
        return list;
    }

    /**
     * Returns the index the service occupied, so addService can insert a replacement there, or -1
     * when no id matches exactly. lastAddedId is compared ignoring case and is cleared even when
     * nothing is removed; only the first match is removed.
     */
    public int removeServiceById(String idService) {
        if (lastAddedId != null && lastAddedId.equalsIgnoreCase(idService)) {
            lastAddedId = null;
        }
        for (int i = 0; i < servicesList.size(); i++) {
            if (servicesList.get(i).idService.equals(idService)) {
                servicesList.remove(i);
                isCompleted = false;
                return i;
            }
        }
        return -1;
    }

    public ArrayList<String> getServiceIdList() {
        ArrayList<String> list = new ArrayList<>();
        for (ServiceDTO serviceDTO : servicesList) {
            list.add(serviceDTO.getServiceId());
        }
        return list;
    }

    /**
     * Keeps the ids of "repair" and ordinary services, dropping only an exact "other".
     */
    public ArrayList<String> getServiceIdsWithoutOther() {
        ArrayList<String> list = new ArrayList<>();
        for (ServiceDTO serviceDTO : servicesList) {
            if (!"other".equals(serviceDTO.getServiceId())) {
                list.add(serviceDTO.getServiceId());
            }
        }
        return list;
    }

    @NonNull
    public List<ServiceDTO> getServicesList() {
        return servicesList;
    }

    public List<ServiceDTO> getAvailableFreeServices() {
        return availableFreeServices;
    }

    public boolean isValid() {
        return !servicesList.isEmpty();
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCrossServicesList(List<CrossServices> crossServicesList) {
        this.crossServicesList = crossServicesList;
    }

    /**
     * Ignored unless the selection is exactly one repair service; that service's message then
     * becomes the description sent to the server.
     */
    public void setMessage(String message) {
        if (isRepairService()) {
            servicesList.get(0).setMessage(message);
        }
    }

    /**
     * False for an empty list, which leaves the empty case to isValid; true only when every id is
     * exactly "other".
     */
    public boolean otherServiceOnly() {
        for (ServiceDTO serviceDTO : servicesList) {
            if (!"other".equals(serviceDTO.getServiceId())) {
                return false;
            }
        }
        return !servicesList.isEmpty();
    }

    /**
     * Supplied by the caller of getListFieldServices to decide whether the services section is
     * open or shown as a grey line.
     */
    public interface Validate {
        boolean isValid();
    }


    /**
     * Request item whose type constant decides which other fields are filled: id and name for
     * ordinary services, reason for the two special ones, and images only for repair by photo.
     */
    public static class ServiceForServer {
        public static final String TYPE_SERVER = "server";
        public static final String TYPE_BODY_REPAIR_BY_PHOTO = "body_repair_by_photo";
        public static final String TYPE_OTHER = "other";

        public String id;
        public String reason;
        public String type;
        public List<Long> images;
        public String name;

        public String getId() {
            return id;
        }

        public List<Long> getImages() {
            return images;
        }

        public String getName() {
            return name;
        }

        public String getReason() {
            return reason;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImages(List<Long> images) {
            this.images = images;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static final String SERVICE_CURRENCY = "serviceCurrency";
    public static final String SERVICE_PRICE = "servicePrice";
    public static final String SERVICE_BONUS_PRICE = "serviceBonusPrice";
    public static final String SERVICE_ID = "serviceId";
    public static final String SERVICE_NAME = "serviceName";
    public static final String SERVICE_GROUP_ID = "serviceGroupId";
    public static final String SERVICE_GROUP_NAME = "serviceGroupName";
    public static final String SERVICE_ONE_C_ID = "serviceOneCId";

    public static final String OTHER_SERVICE_MESSAGE = "otherServiceMessage";
    /**
     * Display label, Russian for "Other services".
     */
    public static final String OTHER_SERVICE_NAME = "Другие услуги";

    /**
     * Non-static inner class, so each instance is tied to an enclosing ServicesDTO; Gson writes
     * oneCId under the key "one_c_id".
     */
    public class FreeServiceForServer {
        public String id;

        @SerializedName("one_c_id")
        public String oneCId;

        public FreeServiceForServer(String id, String oneCId) {
            this.id = id;
            this.oneCId = oneCId;
        }
    }
}
