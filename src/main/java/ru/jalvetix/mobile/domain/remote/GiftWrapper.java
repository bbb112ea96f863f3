/*
 * Wraps a Gift with display text (header, short and long descriptions), a type string, a residual
 * friend count and a service id. The type is copied from the gift when one is set, or set directly
 * when there is none, and every type check compares it with Gift's constants. Instance checks
 * report whether the wrapped gift is empty, used, signed up or available. Static twins apply the
 * same tests to a bare Gift, or combine two wrappers.
 */
package ru.jalvetix.mobile.domain.remote;

import ru.jalvetix.mobile.domain.entities.Gift;

public class GiftWrapper {
    public CharSequence mHeader;
    public String mShortDescription;
    public String mLongDescription;
    public Gift mGift;
    public String mType;
    public long mResidualFriendsToGift;
    public long mIdService;

    public GiftWrapper(){
    }

    public GiftWrapper(Gift gift) {
        setGift(gift);
    }

    public GiftWrapper(String type){
        setGiftType(type);
    }


    public void setHeader(CharSequence header) {
        mHeader = header;
    }

    public void setShortDescription(String shortDescription) {
        mShortDescription = shortDescription;
    }

    public void setLongDescription(String longDescription) {
        mLongDescription = longDescription;
    }

    /**
     * Copies the gift's type into mType, so a later setGiftType call overrides it. A null gift
     * throws NullPointerException.
     */
    public void setGift(Gift gift) {
        mGift = gift;
        setGiftType(mGift.getGift_type());
    }

    public CharSequence getHeader() {
        return mHeader;
    }

    public String getShortDescription() {
        return mShortDescription;
    }

    public String getLongDescription() {
        return mLongDescription;
    }

    /**
     * Splits the reservation message on "<br/>" and returns the second part: "A<br/>B" gives "B".
     * With a gift but no reservation this throws NullPointerException, and a message without the
     * tag throws ArrayIndexOutOfBoundsException.
     */
    public String getReservationText() {
        return mGift != null ? mGift.getReservation().getMessage().split("<br/>")[1] : null;
    }

    public void setGiftType(String type) {
        mType = type;
    }

    public boolean isGiftEmpty() {
        return mGift == null;
    }

    /**
     * Available means a gift is present and is neither used nor signed up, so an empty wrapper is
     * never available.
     */
    public boolean isGiftAvailable() {
        return !isGiftEmpty() && !isGiftUsed() && !isGiftSignedUp();
    }

    /**
     * Signed up needs a gift with a reservation, isValid() true and is_open() false.
     */
    public boolean isGiftSignedUp() {
        return !isGiftEmpty() && mGift.getReservation() != null &&
                mGift.isValid() && !mGift.is_open();
    }

    public static boolean isGiftSignedUp(Gift gift) {
        return gift != null && gift.getReservation() != null &&
                gift.isValid() && !gift.is_open();
    }

    /**
     * Both arguments must be non-null. Each is tested with isGiftAvailable.
     */
    public static boolean areBothAvailable(GiftWrapper p1, GiftWrapper p2) {
        return p1.isGiftAvailable() && p2.isGiftAvailable();
    }

    /**
     * Each side passes if its type is the VK type or the invitation type.
     */
    public static boolean areBothInvitation(GiftWrapper p1, GiftWrapper p2) {
        return (p1.isGiftTypeSocial() || p1.isGiftTypeInvitation()) &&
                (p2.isGiftTypeSocial() || p2.isGiftTypeInvitation());
    }

    public static boolean areBothBirthday(GiftWrapper p1, GiftWrapper p2) {
        return p1.isGiftTypeBirthday() && p2.isGiftTypeBirthday();
    }

    /**
     * Reads the stored type, so it also works for a wrapper built from a type string with no gift.
     */
    public boolean isGiftTypeInvitation() {
        return Gift.INVITATION_TYPE.equals(mType);
    }

    public static boolean isGiftTypeInvitation(Gift g) {
        return g != null && Gift.INVITATION_TYPE.equals(g.getGift_type());
    }

    public boolean isGiftTypeBirthday() {
        return Gift.BIRTHDAY_TYPE.equals(mType);
    }

    public static boolean isGiftTypeBirthday(Gift g) {
        return g != null && Gift.BIRTHDAY_TYPE.equals(g.getGift_type());
    }

    /**
     * Matches only Gift.VK_TYPE; the FB type is checked only by the static isGiftTypeFb.
     */
    public boolean isGiftTypeSocial() {
        return Gift.VK_TYPE.equals(mType);
    }

    public static boolean isGiftTypeFb(Gift g) {
        return g != null && Gift.FB_TYPE.equals(g.getGift_type());
    }

    public static boolean isGiftTypeVk(Gift g) {
        return g != null && Gift.VK_TYPE.equals(g.getGift_type());
    }

    /**
     * Used means a gift is present and either is_valid() is false or is_open() is true, so an
     * empty wrapper is never used.
     */
    public boolean isGiftUsed() {
        return !isGiftEmpty() && (!mGift.is_valid() || mGift.is_open());
    }

    public static boolean isGiftUsed(Gift gift) {
        return gift != null && (!gift.is_valid() || gift.is_open());
    }

    public Gift getGift() {
        return mGift;
    }

    public long getResidualFriendsToGift() {
        return mResidualFriendsToGift;
    }

    public void setResidualFriendsToGift(long count) {
        mResidualFriendsToGift = count;
    }

    public void setIdService(long serviceId) {
        mIdService = serviceId;
    }

    public long getIdService() {
        return mIdService;
    }
}
