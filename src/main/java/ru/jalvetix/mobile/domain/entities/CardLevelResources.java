/*
 * Maps a card level string ("silver", "gold", "platinum", "employee", "vip") to the resources used
 * to draw a card. The constructor runs five independent switch lookups once and stores the results
 * in public fields. The getters then return those fields unchanged. Every lookup gives an unknown
 * level the same result as "silver", except the user flag, which is false for it. The level must
 * be non-null, because a switch on a null String throws NullPointerException. The two color
 * lookups call ResourceHelper, so construction needs whatever that helper needs to resolve colors.
 */
package ru.jalvetix.mobile.domain.entities;

import androidx.annotation.DrawableRes;

import ru.jalvetix.mobile.R;
import ru.jalvetix.mobile.helpers.ResourceHelper;

public class CardLevelResources {

    /**
     * True only for "silver", "gold" and "platinum"; false for "employee", "vip" and any other
     * level.
     */
    public boolean statusIsUser;
    public int backgroundId;
    public int logoId;
    /**
     * Holds a resolved color value from ResourceHelper, not a resource id, unlike backgroundId,
     * logoId and levelColor, which hold drawable ids.
     */
    public int balanceColor;
    public int levelColor;

    /**
     * Each field comes from its own lookup, so the order of these calls does not matter; a level
     * such as "bronze" gets the silver resources and statusIsUser false.
     */
    public CardLevelResources(String level) {
        statusIsUser = isStatusUserByLevel(level);
        balanceColor = getCardMainBalanceColor(level);
        logoId = getCardMainLogoResId(level);
        backgroundId = getCardBackground(level);
        levelColor = getCardMainLevelColor(level);
    }


    /**
     * No default branch is needed because the variable starts as false; only the three customer
     * tiers set it to true.
     */
    private boolean isStatusUserByLevel(String level) {
        boolean statusIsUser = false;
        switch (level) {
            case "silver":
                statusIsUser = true;
                break;
            case "gold":
                statusIsUser = true;
                break;
            case "platinum":
                statusIsUser = true;
                break;
            case "employee":
                statusIsUser = false;
                break;
            case "vip":
                statusIsUser = false;
                break;
        }
        return statusIsUser;
    }

    /**
     * Only "vip" gets white; every other value, including unknown ones, gets text_dark.
     */
    private int getCardMainBalanceColor(String level) {
        int balanceColor;
        switch (level) {
            case "silver":
                balanceColor = ResourceHelper.getColorFromRes(R.color.text_dark);
                break;
            case "gold":
                balanceColor = ResourceHelper.getColorFromRes(R.color.text_dark);
                break;
            case "platinum":
                balanceColor = ResourceHelper.getColorFromRes(R.color.text_dark);
                break;
            case "employee":
                balanceColor = ResourceHelper.getColorFromRes(R.color.text_dark);
                break;
            case "vip":
                balanceColor = ResourceHelper.getColorFromRes(R.color.white);
                break;
            default:
                balanceColor = ResourceHelper.getColorFromRes(R.color.text_dark);
                break;
        }
        return balanceColor;
    }

    /**
     * "vip" gets the white logo; all other levels, known or not, get logo3.
     */
    private int getCardMainLogoResId(String level) {
        int logoResId;
        switch (level) {
            case "silver":
                logoResId = R.drawable.logo3;
                break;
            case "gold":
                logoResId = R.drawable.logo3;
                break;
            case "platinum":
                logoResId = R.drawable.logo3;
                break;
            case "employee":
                logoResId = R.drawable.logo3;
                break;
            case "vip":
                logoResId = R.drawable.ic_logo_white;
                break;
            default:
                logoResId = R.drawable.logo3;
                break;
        }
        return logoResId;
    }

    /**
     * "employee" and "vip" each get their own background; silver, gold, platinum and unknown
     * levels share bp_card_fon.
     */
    @DrawableRes
    private int getCardBackground(String level) {
        int backgroundResId;
        switch (level) {
            case "silver":
                backgroundResId = R.drawable.bp_card_fon;
                break;
            case "gold":
                backgroundResId = R.drawable.bp_card_fon;
                break;
            case "platinum":
                backgroundResId = R.drawable.bp_card_fon;
                break;
            case "employee":
                backgroundResId = R.drawable.bp_card_worker;
                break;
            case "vip":
                backgroundResId = R.drawable.bp_card_vip;
                break;
            default:
                backgroundResId = R.drawable.bp_card_fon;
                break;
        }
        return backgroundResId;
    }

    /**
     * Returns a drawable id: silver, gold and platinum each get their own image, "employee" and
     * "vip" share one, and unknown levels fall back to the silver image.
     */
    @DrawableRes
    private int getCardMainLevelColor(String level) {
        int levelColor;
        switch (level) {
            case "silver":
                levelColor = R.drawable.img_bp_card_silver;
                break;
            case "gold":
                levelColor = R.drawable.img_bp_card_gold;
                break;
            case "platinum":
                levelColor = R.drawable.img_bp_card_ruby;
                break;
            case "employee":
                levelColor = R.drawable.bonus_card_level_emploee;
                break;
            case "vip":
                levelColor = R.drawable.bonus_card_level_emploee;
                break;
            default:
                levelColor = R.drawable.img_bp_card_silver;
                break;
        }
        return levelColor;
    }

    /**
     * The getters return the values fixed by the constructor, or whatever was later written
     * straight into the public fields.
     */
    public boolean isStatusIsUser() {
        return statusIsUser;
    }

    public int getBackgroundId() {
        return backgroundId;
    }

    public int getBalanceColor() {
        return balanceColor;
    }

    public int getLevelColor() {
        return levelColor;
    }

    public int getLogoId() {
        return logoId;
    }
}
