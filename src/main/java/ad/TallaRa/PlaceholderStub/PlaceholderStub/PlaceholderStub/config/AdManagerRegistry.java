/*
 * Maps ad-related strings to pixel sizes, numeric codes, yes/no checks and orientation-dependent
 * heights. Each method first switches on the input's hashCode to find a candidate case. It then
 * confirms the match with equals against a string returned by Base64DecryptUtils.decrypt or
 * HexDecryptUtils.decrypt and records a small index, and a second switch turns that index into the
 * result. The code lookups pass their chosen string through CodeMapper.toNumericCode, the two size
 * lookups go through DisplayUtils.toPixels, and the two height lookups defer to PlaceholderStub's
 * landscape and portrait heights. The class holds no fields, so its static methods share no state
 * and can be called in any order.
 */
package ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.config;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.config.PlaceholderStub.PlaceholderStub;
import ad.TallaRa.PlaceholderStub.PlaceholderStub.PlaceholderStub.config.util.DisplayUtils;

/**
 * 广告位字符串到尺寸、数字码的映射。
 * 各方法先按 hashCode 分支，再用 equals 确认具体取值。
 */
public class AdManagerRegistry {

    // ─── 广告宽度 ─────────────────
    public static int getAdWidthPx(Context ctx, String orderId) {
        // Null or empty input returns 0 before hashCode is called, so no NullPointerException can
        // come from a missing id. A return of 0 also means the id was not recognised, so callers
        // cannot tell an empty id from an unknown one.
        if (TextUtils.isEmpty(orderId)) return 0;
        // The index -1 is the "no match" marker, and the second switch sends it to its default
        // branch.
        int index = -1;
        int hashCode = orderId.hashCode();
        // The switch on hashCode only narrows the search. The equals call in each case is what
        // decides the match, so a different string that happens to share one of these hash values
        // leaves index at -1.
        switch (hashCode) {
            case -791633789:
                if (orderId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 192))) index = 0;
                break;
            case -791633788:
                if (orderId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 64))) index = 1;
                break;
            case -791633787:
                if (orderId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 116))) index = 2;
                break;
            case -791633786:
                if (orderId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 139))) index = 3;
                break;
            // Any hash outside the first run of four values falls into this nested switch, which
            // checks a second run of four consecutive hash values. A hash that fits neither run
            // stays at -1.
            default:
                switch (hashCode) {
                    case 1733928085:
                        if (orderId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 156))) index = 4;
                        break;
                    case 1733928086:
                        if (orderId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 84))) index = 5;
                        break;
                    case 1733928087:
                        if (orderId.equals(HexDecryptUtils.decrypt(new byte[]{}, 244))) index = 6;
                        break;
                    case 1733928088:
                        if (orderId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 229))) index = 7;
                        break;
                    default:
                        break;
                }
                break;
        }
        int widthDp;
        // Indices come in pairs, so two accepted strings share each width: 0/1 give 295 dp, 2/3
        // give 190 dp, 4/5 give 60 dp and 6/7 give 12 dp.
        switch (index) {
            case 0:
            case 1:
                widthDp = 295;
                break;
            case 2:
            case 3:
                widthDp = 190;
                break;
            case 4:
            case 5:
                widthDp = 60;
                break;
            case 6:
            case 7:
                widthDp = 12;
                break;
            default:
                // An unmatched non-empty id returns 0 directly, without calling DisplayUtils.
                return 0;
        }
        // The dp value is first converted with the Context's display metrics and then doubled. For
        // example, index 2 returns twice whatever DisplayUtils.toPixels gives for 190 dp.
        return 2 * DisplayUtils.toPixels(ctx, widthDp);
    }

    // ─── 广告高度 ─────────────────
    public static int getAdHeightPx(Context ctx, String orderId) {
        // Same guard as the width lookup: null or empty returns 0, and so does any string that
        // matches no case.
        if (TextUtils.isEmpty(orderId)) return 0;
        int index = -1;
        int hashCode = orderId.hashCode();
        // The hash cases and the index each one sets line up with getAdWidthPx. A string that
        // matches the same case in both methods therefore gets a paired size, for example index 0
        // gives 295 dp wide and 10 dp tall.
        switch (hashCode) {
            case -791633789:
                if (orderId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 113))) index = 0;
                break;
            case -791633788:
                if (orderId.equals(HexDecryptUtils.decrypt(new byte[]{}, 174))) index = 1;
                break;
            case -791633787:
                if (orderId.equals(HexDecryptUtils.decrypt(new byte[]{}, 154))) index = 2;
                break;
            case -791633786:
                if (orderId.equals(HexDecryptUtils.decrypt(new byte[]{}, 54))) index = 3;
                break;
            default:
                switch (hashCode) {
                    case 1733928085:
                        if (orderId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 44))) index = 4;
                        break;
                    case 1733928086:
                        if (orderId.equals(HexDecryptUtils.decrypt(new byte[]{}, 114))) index = 5;
                        break;
                    case 1733928087:
                        if (orderId.equals(HexDecryptUtils.decrypt(new byte[]{}, 20))) index = 6;
                        break;
                    case 1733928088:
                        if (orderId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 86))) index = 7;
                        break;
                    default:
                        break;
                }
                break;
        }
        int heightDp;
        // Heights by index pair: 0/1 give 10 dp, 2/3 give 60 dp, 4/5 give 177 dp and 6/7 give 270
        // dp. The first pair is wide and short, and the last pair is narrow and tall.
        switch (index) {
            case 0:
            case 1:
                heightDp = 10;
                break;
            case 2:
            case 3:
                heightDp = 60;
                break;
            case 4:
            case 5:
                heightDp = 177;
                break;
            case 6:
            case 7:
                heightDp = 270;
                break;
            default:
                return 0;
        }
        // Doubled after conversion in the same way as the width, so a width and height pair keeps
        // its dp ratio in pixels.
        return 2 * DisplayUtils.toPixels(ctx, heightDp);
    }

    // ─── 配置项到数字码 ─────────────────────────────────

    public static int getSlotCode(String s) {
        // Unlike the size lookups, empty input does not return 0. It returns the numeric code of a
        // fixed default string, so callers always get a code.
        if (TextUtils.isEmpty(s)) {
            return CodeMapper.toNumericCode(Base64DecryptUtils.decrypt(new byte[]{}, 8));
        }
        int index = -1;
        int hashCode = s.hashCode();
        // Only four hash values are checked here, and all four sit in a single switch, with no
        // nested fallback.
        switch (hashCode) {
            case -791633791:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 16))) index = 0;
                break;
            case -791633790:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 99))) index = 1;
                break;
            case 1733928083:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 221))) index = 2;
                break;
            case 1733928084:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 61))) index = 3;
                break;
            default:
                break;
        }
        String mappedStr;
        // Only indices 0 and 1 get their own string. Indices 2 and 3, and any unmatched input, all
        // take the default branch and give the same code.
        switch (index) {
            case 0:
            case 1:
                mappedStr = HexDecryptUtils.decrypt(new byte[]{}, 70);
                break;
            default:
                mappedStr = HexDecryptUtils.decrypt(new byte[]{}, 247);
                break;
        }
        // The result always comes from CodeMapper.toNumericCode, so the range of values depends on
        // that method, not on this one.
        return CodeMapper.toNumericCode(mappedStr);
    }

    /**
     * Maps a configuration value to a numeric code, using a fixed default string when the input is
     * null or empty.
     */
    public static int getTypeCode(String s) {
        if (TextUtils.isEmpty(s)) {
            return CodeMapper.toNumericCode(Base64DecryptUtils.decrypt(new byte[]{}, 228));
        }
        int index = -1;
        int hashCode = s.hashCode();
        // Sixteen hash values are covered, eight in the outer switch and eight in the nested one.
        // The index each sets does not follow the hash order: the second run assigns 8, 9, 12, 13,
        // 0, 2, 4 and 6.
        switch (hashCode) {
            case -791633793:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 53))) index = 10;
                break;
            case -791633792:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 165))) index = 11;
                break;
            case -791633791:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 233))) index = 14;
                break;
            case -791633790:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 59))) index = 15;
                break;
            case -791633789:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 247))) index = 1;
                break;
            case -791633788:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 207))) index = 3;
                break;
            case -791633787:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 220))) index = 5;
                break;
            case -791633786:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 168))) index = 7;
                break;
            default:
                switch (hashCode) {
                    case 1733928081:
                        if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 30))) index = 8;
                        break;
                    case 1733928082:
                        if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 15))) index = 9;
                        break;
                    case 1733928083:
                        if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 147))) index = 12;
                        break;
                    case 1733928084:
                        if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 96))) index = 13;
                        break;
                    case 1733928085:
                        if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 36))) index = 0;
                        break;
                    case 1733928086:
                        if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 107))) index = 2;
                        break;
                    case 1733928087:
                        if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 47))) index = 4;
                        break;
                    case 1733928088:
                        if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 190))) index = 6;
                        break;
                    default:
                        break;
                }
                break;
        }
        String mappedStr;
        // Pairs 0/1, 2/3, 4/5 and 6/7 each map to one string. Indices 8 to 15 and unmatched input
        // all share the default string, so nine different outcomes collapse into one code.
        switch (index) {
            case 0:
            case 1:
                mappedStr = HexDecryptUtils.decrypt(new byte[]{}, 254);
                break;
            case 2:
            case 3:
                mappedStr = Base64DecryptUtils.decrypt(new byte[]{}, 98);
                break;
            case 4:
            case 5:
                mappedStr = Base64DecryptUtils.decrypt(new byte[]{}, 118);
                break;
            case 6:
            case 7:
                mappedStr = HexDecryptUtils.decrypt(new byte[]{}, 21);
                break;
            default:
                mappedStr = HexDecryptUtils.decrypt(new byte[]{}, 87);
                break;
        }
        return CodeMapper.toNumericCode(mappedStr);
    }

    /**
     * The result is inverted relative to a match. Empty or null returns false, any of the five
     * recognised strings returns false, and only a non-empty unrecognised string returns true.
     */
    public static boolean isUnsupportedType(String s) {
        if (TextUtils.isEmpty(s)) return false;
        int index = -1;
        // These five hash values are the same ones getTagCode switches on, but each method
        // compares against its own decrypt results.
        switch (s.hashCode()) {
            case -336959851:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 94))) index = 0;
                break;
            case -336959850:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 231))) index = 1;
                break;
            case -336959849:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 225))) index = 2;
                break;
            case -336959848:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 14))) index = 3;
                break;
            case -336959847:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 130))) index = 4;
                break;
            default:
                break;
        }
        // All five matched indices lead to the same false result, so the index only records
        // whether a match happened at all.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return false;
            default:
                return true;
        }
    }

    /**
     * Empty input returns the numeric code of a fixed default string rather than 0.
     */
    public static int getIconCode(String s) {
        if (TextUtils.isEmpty(s)) return CodeMapper.toNumericCode(HexDecryptUtils.decrypt(new byte[]{}, 238));
        int index = -1;
        int hashCode = s.hashCode();
        // Six hash values in two runs of three. The nested switch handles the second run when the
        // first does not match.
        switch (hashCode) {
            case -158236773:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 230))) index = 0;
                break;
            case -158236772:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 200))) index = 1;
                break;
            case -158236771:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 150))) index = 2;
                break;
            default:
                switch (hashCode) {
                    case 543108269:
                        if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 126))) index = 3;
                        break;
                    case 543108270:
                        if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 28))) index = 4;
                        break;
                    case 543108271:
                        if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 204))) index = 5;
                        break;
                    default:
                        break;
                }
                break;
        }
        String mapped;
        // Indices 0 and 1 share one string and index 2 has its own. Indices 3 to 5 and unmatched
        // input share the default, which gives three possible codes in total.
        switch (index) {
            case 0:
            case 1:
                mapped = Base64DecryptUtils.decrypt(new byte[]{}, 246);
                break;
            case 2:
                mapped = HexDecryptUtils.decrypt(new byte[]{}, 13);
                break;
            default:
                mapped = HexDecryptUtils.decrypt(new byte[]{}, 111);
                break;
        }
        return CodeMapper.toNumericCode(mapped);
    }

    /**
     * Checks the same six hash values as getIconCode. Empty or null returns false, a recognised
     * value returns false, and any other non-empty string returns true.
     */
    public static boolean isUnrecognizedKind(String s) {
        if (TextUtils.isEmpty(s)) return false;
        int index = -1;
        int hashCode = s.hashCode();
        switch (hashCode) {
            case -158236773:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 163))) index = 0;
                break;
            case -158236772:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 40))) index = 1;
                break;
            case -158236771:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 202))) index = 2;
                break;
            default:
                switch (hashCode) {
                    case 543108269:
                        if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 189))) index = 3;
                        break;
                    case 543108270:
                        if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 45))) index = 4;
                        break;
                    case 543108271:
                        if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 6))) index = 5;
                        break;
                    default:
                        break;
                }
                break;
        }
        // Any matched index from 0 to 5 gives false, so only the -1 marker produces true.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                return false;
            default:
                return true;
        }
    }

    /**
     * Empty input returns the numeric code of a fixed default string, as the other code lookups
     * do.
     */
    public static int getLabelCode(String s) {
        if (TextUtils.isEmpty(s)) return CodeMapper.toNumericCode(Base64DecryptUtils.decrypt(new byte[]{}, 114));
        int index = -1;
        int hashCode = s.hashCode();
        // Sixteen hash values are covered across the outer and nested switches. The index assigned
        // to each is not in hash order, so consult this table, not the case order, when changing
        // the mapping.
        switch (hashCode) {
            case -791633793:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 217))) index = 1;
                break;
            case -791633792:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 24))) index = 2;
                break;
            case -791633791:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 120))) index = 5;
                break;
            case -791633790:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 92))) index = 6;
                break;
            case -791633789:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 121))) index = 11;
                break;
            case -791633788:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 20))) index = 12;
                break;
            case -791633787:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 52))) index = 13;
                break;
            case -791633786:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 215))) index = 14;
                break;
            default:
                switch (hashCode) {
                    case 1733928081:
                        if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 84))) index = 15;
                        break;
                    case 1733928082:
                        if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 76))) index = 0;
                        break;
                    case 1733928083:
                        if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 241))) index = 3;
                        break;
                    case 1733928084:
                        if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 146))) index = 4;
                        break;
                    case 1733928085:
                        if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 173))) index = 7;
                        break;
                    case 1733928086:
                        if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 147))) index = 8;
                        break;
                    case 1733928087:
                        if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 91))) index = 9;
                        break;
                    case 1733928088:
                        if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 76))) index = 10;
                        break;
                    default:
                        break;
                }
                break;
        }
        String mapped;
        // Indices 0, 1 and 2 each have their own string, and indices 3 to 14 share one. Index 15
        // and unmatched input fall to the default, so four distinct codes can come out.
        switch (index) {
            case 0:
                mapped = HexDecryptUtils.decrypt(new byte[]{}, 94);
                break;
            case 1:
                mapped = HexDecryptUtils.decrypt(new byte[]{}, 162);
                break;
            case 2:
                mapped = Base64DecryptUtils.decrypt(new byte[]{}, 157);
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
                mapped = Base64DecryptUtils.decrypt(new byte[]{}, 35);
                break;
            default:
                mapped = HexDecryptUtils.decrypt(new byte[]{}, 136);
                break;
        }
        // The code comes from CodeMapper.toNumericCode applied to whichever string the index
        // selected.
        return CodeMapper.toNumericCode(mapped);
    }

    /**
     * Empty input returns the code of a fixed default string. Non-empty input is checked against
     * the same five hash values used by isUnsupportedType.
     */
    public static int getTagCode(String s) {
        if (TextUtils.isEmpty(s)) return CodeMapper.toNumericCode(HexDecryptUtils.decrypt(new byte[]{}, 59));
        int index = -1;
        switch (s.hashCode()) {
            case -336959851:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 49))) index = 4;
                break;
            case -336959850:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 216))) index = 0;
                break;
            case -336959849:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 179))) index = 1;
                break;
            case -336959848:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 68))) index = 3;
                break;
            case -336959847:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 54))) index = 2;
                break;
            default:
                break;
        }
        String mapped;
        // Index 0 has its own string, 1 and 2 share one, and 3 has its own. Index 4 and unmatched
        // input take the default branch together.
        switch (index) {
            case 0:
                mapped = Base64DecryptUtils.decrypt(new byte[]{}, 132);
                break;
            case 1:
            case 2:
                mapped = Base64DecryptUtils.decrypt(new byte[]{}, 189);
                break;
            case 3:
                mapped = HexDecryptUtils.decrypt(new byte[]{}, 231);
                break;
            default:
                mapped = HexDecryptUtils.decrypt(new byte[]{}, 5);
                break;
        }
        return CodeMapper.toNumericCode(mapped);
    }

    // ─── 取值校验 ───────────────

    /** 返回 true 表示该值未能匹配任何已知取值。 */
    public static boolean isInvalidSlot(String slotId) {
        // An empty or null id counts as not invalid and returns false, so callers that need an id
        // must check emptiness separately.
        if (TextUtils.isEmpty(slotId)) return false;
        int index = -1;
        int hashCode = slotId.hashCode();
        // Sixteen hash values in two runs of eight. Each assigns its own index from 0 to 15, and
        // the order here does match the hash order.
        switch (hashCode) {
            case -791633793:
                if (slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 54))) index = 0;
                break;
            case -791633792:
                if (slotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 30))) index = 1;
                break;
            case -791633791:
                if (slotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 229))) index = 2;
                break;
            case -791633790:
                if (slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 229))) index = 3;
                break;
            case -791633789:
                if (slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 48))) index = 4;
                break;
            case -791633788:
                if (slotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 76))) index = 5;
                break;
            case -791633787:
                if (slotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 47))) index = 6;
                break;
            case -791633786:
                if (slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 173))) index = 7;
                break;
            default:
                switch (hashCode) {
                    case 1733928081:
                        if (slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 218))) index = 8;
                        break;
                    case 1733928082:
                        if (slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 113))) index = 9;
                        break;
                    case 1733928083:
                        if (slotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 74))) index = 10;
                        break;
                    case 1733928084:
                        if (slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 12))) index = 11;
                        break;
                    case 1733928085:
                        if (slotId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 247))) index = 12;
                        break;
                    case 1733928086:
                        if (slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 27))) index = 13;
                        break;
                    case 1733928087:
                        if (slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 3))) index = 14;
                        break;
                    case 1733928088:
                        if (slotId.equals(HexDecryptUtils.decrypt(new byte[]{}, 197))) index = 15;
                        break;
                    default:
                        break;
                }
                break;
        }
        // Every matched index from 0 to 15 returns false, and only the -1 marker returns true, so
        // any non-empty string outside the sixteen is reported invalid.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                return false;
            default:
                return true;
        }
    }

    // ─── 插屏广告高度 ─────────────
    public static int getInterstitialHeight(Context ctx, String pid) {
        // There is no empty check, so a null pid throws a NullPointerException from hashCode. An
        // empty pid matches no case and gets the portrait height.
        int index = -1;
        int hashCode = pid.hashCode();
        // The first run of hash values sets indices 4 to 7, and the nested run sets 0 to 3. This
        // grouping decides the orientation below.
        switch (hashCode) {
            case -791633789:
                if (pid.equals(Base64DecryptUtils.decrypt(new byte[]{}, 157))) index = 4;
                break;
            case -791633788:
                if (pid.equals(Base64DecryptUtils.decrypt(new byte[]{}, 172))) index = 5;
                break;
            case -791633787:
                if (pid.equals(Base64DecryptUtils.decrypt(new byte[]{}, 167))) index = 6;
                break;
            case -791633786:
                if (pid.equals(HexDecryptUtils.decrypt(new byte[]{}, 254))) index = 7;
                break;
            default:
                switch (hashCode) {
                    case 1733928085:
                        if (pid.equals(Base64DecryptUtils.decrypt(new byte[]{}, 208))) index = 0;
                        break;
                    case 1733928086:
                        if (pid.equals(Base64DecryptUtils.decrypt(new byte[]{}, 236))) index = 1;
                        break;
                    case 1733928087:
                        if (pid.equals(Base64DecryptUtils.decrypt(new byte[]{}, 142))) index = 2;
                        break;
                    case 1733928088:
                        if (pid.equals(Base64DecryptUtils.decrypt(new byte[]{}, 162))) index = 3;
                        break;
                    default:
                        break;
                }
                break;
        }
        // Indices 0 to 3 (the second hash run) return the landscape height. Indices 4 to 7 and
        // unmatched pids return the portrait height.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
                return PlaceholderStub.getLandscapeHeight(ctx);
            default:
                return PlaceholderStub.getPortraitHeight(ctx);
        }
    }

    // ─── Banner 广告高度 ──────
    public static int getBannerHeight(Context ctx, String pid) {
        // As in getInterstitialHeight, a null pid throws from hashCode, because there is no empty
        // guard.
        int index = -1;
        int hashCode = pid.hashCode();
        switch (hashCode) {
            case -791633789:
                if (pid.equals(HexDecryptUtils.decrypt(new byte[]{}, 103))) index = 4;
                break;
            case -791633788:
                if (pid.equals(HexDecryptUtils.decrypt(new byte[]{}, 71))) index = 5;
                break;
            case -791633787:
                if (pid.equals(HexDecryptUtils.decrypt(new byte[]{}, 9))) index = 6;
                break;
            case -791633786:
                if (pid.equals(HexDecryptUtils.decrypt(new byte[]{}, 61))) index = 7;
                break;
            default:
                switch (hashCode) {
                    case 1733928085:
                        if (pid.equals(HexDecryptUtils.decrypt(new byte[]{}, 43))) index = 0;
                        break;
                    case 1733928086:
                        if (pid.equals(HexDecryptUtils.decrypt(new byte[]{}, 33))) index = 1;
                        break;
                    case 1733928087:
                        if (pid.equals(Base64DecryptUtils.decrypt(new byte[]{}, 117))) index = 2;
                        break;
                    case 1733928088:
                        if (pid.equals(HexDecryptUtils.decrypt(new byte[]{}, 55))) index = 3;
                        break;
                    default:
                        break;
                }
                break;
        }
        // This choice is the inverse of getInterstitialHeight: indices 0 to 3 return the portrait
        // height, while indices 4 to 7 and unmatched pids return the landscape height.
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
                return PlaceholderStub.getPortraitHeight(ctx);
            default:
                return PlaceholderStub.getLandscapeHeight(ctx);
        }
    }

    // ─── 按 16:9 计算宽高，边长过小时取下限 ────────
    public static int[] computeAdDimensions(String s, int widthPx, int heightPx) {
        // A null s throws a NullPointerException here. An unmatched or empty s takes the default
        // branch of the size switch.
        int index = -1;
        int hashCode = s.hashCode();
        // The two hash runs do not map to contiguous index groups here. The first run gives 2, 3,
        // 6 and 7, and the nested run gives 0, 1, 4 and 5, so each size rule draws on both runs.
        switch (hashCode) {
            case -791633789:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 8))) index = 2;
                break;
            case -791633788:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 137))) index = 3;
                break;
            case -791633787:
                if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 13))) index = 6;
                break;
            case -791633786:
                if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 86))) index = 7;
                break;
            default:
                switch (hashCode) {
                    case 1733928085:
                        if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 214))) index = 0;
                        break;
                    case 1733928086:
                        if (s.equals(Base64DecryptUtils.decrypt(new byte[]{}, 96))) index = 1;
                        break;
                    case 1733928087:
                        if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 202))) index = 4;
                        break;
                    case 1733928088:
                        if (s.equals(HexDecryptUtils.decrypt(new byte[]{}, 78))) index = 5;
                        break;
                    default:
                        break;
                }
                break;
        }
        switch (index) {
            case 0:
            case 1:
            case 2:
            case 3:
                // Indices 0 to 3 give a landscape 16:9 box. The width is raised to at least 650
                // and the height is derived from it, so the incoming heightPx is ignored.
                if (widthPx < 650) {
                    widthPx = 650;
                }
                // Integer division truncates. Width 400 becomes 650, and 650 * 9 / 16 = 5850 / 16
                // = 365. Width 1280 gives 720. Widths above about 238 million overflow in widthPx
                // * 9.
                heightPx = widthPx * 9 / 16;
                break;
            case 4:
            case 5:
                // Indices 4 and 5 give a portrait box. The height is raised to at least 650 and
                // the width is derived from it, so the incoming widthPx is ignored.
                if (heightPx < 650) {
                    heightPx = 650;
                }
                // Height 650 gives width 5850 / 16 = 365, and height 1600 gives 900.
                widthPx = heightPx * 9 / 16;
                break;
            default:
                // Default branch, including unmatched strings: a portrait box with a larger
                // minimum height of 1000, giving width 9000 / 16 = 562 when the input height is
                // below 1000.
                if (heightPx < 1000) {
                    heightPx = 1000;
                }
                widthPx = heightPx * 9 / 16;
                break;
        }
        // A new two-element array is returned each call, with width at index 0 and height at index
        // 1.
        return new int[]{widthPx, heightPx};
    }
}
