/*
 * Checks a 15- or 18-character identity number and reports the outcome as a status string, with a
 * different decrypted constant for each failed check. validateIdCard runs its checks in a fixed
 * order: length, the digit pattern on the body, the date pattern, the date range, the month and
 * day bounds, a two-character prefix lookup in the table from getAreaCodes, and finally a weighted
 * mod-11 check string. isDigitsOnly and isDateFormat supply the whole-string regex tests. Every
 * constant, including patterns, weights, separators and the date format, is produced at run time
 * by the decrypt helpers. No state is kept between calls.
 */
package app.ads.splash;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.regex.Pattern;

public class AdLoader {

    /**
     * 已知地区码与地区对应关联性
     */
    public static Hashtable getAreaCodes() {
        // Builds a fresh Hashtable on every call from 35 put calls whose keys and values are
        // decrypted at run time. validateIdCard only tests whether a key is present, so it never
        // reads the values. A repeated key overwrites the earlier entry, and Hashtable rejects a
        // null key or value with a NullPointerException.
        Hashtable areaCodeList = new Hashtable();
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 165),
                Base64DecryptUtils.decrypt(new byte[]{}, 46));
        areaCodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 112),
                HexDecryptUtils.decrypt(new byte[]{}, 141));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 214),
                Base64DecryptUtils.decrypt(new byte[]{}, 239));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 185),
                HexDecryptUtils.decrypt(new byte[]{}, 173));
        areaCodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 143),
                HexDecryptUtils.decrypt(new byte[]{}, 164));
        areaCodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 168),
                Base64DecryptUtils.decrypt(new byte[]{}, 183));
        areaCodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 206),
                Base64DecryptUtils.decrypt(new byte[]{}, 103));
        areaCodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 217),
                HexDecryptUtils.decrypt(new byte[]{}, 182));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 116),
                HexDecryptUtils.decrypt(new byte[]{}, 163));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 94),
                HexDecryptUtils.decrypt(new byte[]{}, 115));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 83),
                Base64DecryptUtils.decrypt(new byte[]{}, 183));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 237),
                Base64DecryptUtils.decrypt(new byte[]{}, 60));
        areaCodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 2),
                Base64DecryptUtils.decrypt(new byte[]{}, 149));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 4),
                Base64DecryptUtils.decrypt(new byte[]{}, 125));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 89),
                HexDecryptUtils.decrypt(new byte[]{}, 218));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 92),
                Base64DecryptUtils.decrypt(new byte[]{}, 104));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 7),
                HexDecryptUtils.decrypt(new byte[]{}, 156));
        areaCodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 171),
                Base64DecryptUtils.decrypt(new byte[]{}, 185));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 148),
                Base64DecryptUtils.decrypt(new byte[]{}, 9));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 137),
                Base64DecryptUtils.decrypt(new byte[]{}, 42));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 198),
                HexDecryptUtils.decrypt(new byte[]{}, 104));
        areaCodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 13),
                HexDecryptUtils.decrypt(new byte[]{}, 159));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 87),
                Base64DecryptUtils.decrypt(new byte[]{}, 72));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 132),
                HexDecryptUtils.decrypt(new byte[]{}, 82));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 66),
                Base64DecryptUtils.decrypt(new byte[]{}, 140));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 162),
                HexDecryptUtils.decrypt(new byte[]{}, 35));
        areaCodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 114),
                Base64DecryptUtils.decrypt(new byte[]{}, 215));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 28),
                Base64DecryptUtils.decrypt(new byte[]{}, 43));
        areaCodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 25),
                HexDecryptUtils.decrypt(new byte[]{}, 57));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 17),
                HexDecryptUtils.decrypt(new byte[]{}, 51));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 108),
                HexDecryptUtils.decrypt(new byte[]{}, 166));
        areaCodeList.put(Base64DecryptUtils.decrypt(new byte[]{}, 228),
                Base64DecryptUtils.decrypt(new byte[]{}, 164));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 144),
                HexDecryptUtils.decrypt(new byte[]{}, 1));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 196),
                HexDecryptUtils.decrypt(new byte[]{}, 164));
        areaCodeList.put(HexDecryptUtils.decrypt(new byte[]{}, 63),
                Base64DecryptUtils.decrypt(new byte[]{}, 86));
        return areaCodeList;
    }

    /**
     * 校验身份证
     */
    public static String validateIdCard(String idCard) {
        // Eleven check strings, indexed by the checksum remainder 0 to 10. The length must stay at
        // 11, or a remainder could index outside the array.
        String[] idCardCheckCode =
                new String[]{
                        (Base64DecryptUtils.decrypt(new byte[] {}, 223)),
                        (HexDecryptUtils.decrypt(new byte[] {}, 211)),
                        (HexDecryptUtils.decrypt(new byte[] {}, 178)),
                        (Base64DecryptUtils.decrypt(new byte[] {}, 117)),
                        (Base64DecryptUtils.decrypt(new byte[] {}, 32)),
                        (Base64DecryptUtils.decrypt(new byte[] {}, 242)),
                        (Base64DecryptUtils.decrypt(new byte[] {}, 15)),
                        (Base64DecryptUtils.decrypt(new byte[] {}, 126)),
                        (HexDecryptUtils.decrypt(new byte[] {}, 128)),
                        (Base64DecryptUtils.decrypt(new byte[] {}, 248)),
                        (Base64DecryptUtils.decrypt(new byte[] {}, 100))
        };

        // Seventeen weights, one for each body character. Each must parse with Integer.parseInt;
        // if one does not, the NumberFormatException is caught below and the failure status is
        // returned.
        String[] idCardWeight =
                new String[]{
                        (Base64DecryptUtils.decrypt(new byte[] {}, 200)),
                        (Base64DecryptUtils.decrypt(new byte[] {}, 84)),
                        (HexDecryptUtils.decrypt(new byte[] {}, 68)),
                        (Base64DecryptUtils.decrypt(new byte[] {}, 175)),
                        (Base64DecryptUtils.decrypt(new byte[] {}, 97)),
                        (HexDecryptUtils.decrypt(new byte[] {}, 144)),
                        (HexDecryptUtils.decrypt(new byte[] {}, 221)),
                        (Base64DecryptUtils.decrypt(new byte[] {}, 99)),
                        (HexDecryptUtils.decrypt(new byte[] {}, 254)),
                        (Base64DecryptUtils.decrypt(new byte[] {}, 197)),
                        (HexDecryptUtils.decrypt(new byte[] {}, 243)),
                        (HexDecryptUtils.decrypt(new byte[] {}, 92)),
                        (HexDecryptUtils.decrypt(new byte[] {}, 103)),
                        (HexDecryptUtils.decrypt(new byte[] {}, 46)),
                        (HexDecryptUtils.decrypt(new byte[] {}, 59)),
                        (HexDecryptUtils.decrypt(new byte[] {}, 74)),
                        (Base64DecryptUtils.decrypt(new byte[] {}, 32))

        };
        // Everything runs inside one try. A null idCard, a substring past the end, a parse error
        // or a bad constant all end in the catch.
        try {
            // Any length other than 15 or 18 is rejected here, before any substring call can
            // throw.
            if (idCard.length() != 15 && idCard.length() != 18) {
                return Base64DecryptUtils.decrypt(new byte[] {}, 140);
            }
            String Ai = "";
            if (idCard.length() == 18) {
                // For 18 characters the body is the first 17, which leaves the last character for
                // the check comparison.
                Ai = idCard.substring(0, 17);
            } else if (idCard.length() ==15) {
                // A 15-character number is widened by inserting a decrypted piece after the first
                // six characters. The checksum loop later reads 17 characters, so the result must
                // be at least that long, or charAt throws and the catch handles it.
                Ai = idCard.substring(0, 6) +
                        (
                                Base64DecryptUtils.decrypt(new byte[] {}, 78)
                        )
                        + idCard.substring(6, 15);
            }
            if (!isDigitsOnly(Ai)) {//非数字
                return Base64DecryptUtils.decrypt(new byte[] {}, 122);
            }
            //依次为年，月，日
            String strYear = Ai.substring(6, 10);
            String strMonth = Ai.substring(10, 12);
            String strDay = Ai.substring(12, 14);
            // Year, month and day are joined with decrypted separators, and the result must match
            // the date pattern as a whole before any parsing is tried.
            if (!isDateFormat(strYear + (Base64DecryptUtils.decrypt(new byte[] {}, 180)) + strMonth + (
                    HexDecryptUtils.decrypt(new byte[] {}, 19)
            ) + strDay)) {
                return Base64DecryptUtils.decrypt(new byte[] {}, 109);
            }
            //以上校验通过
            GregorianCalendar gc = new GregorianCalendar();
            // This format parses the same parts, joined with other separators, in the next check.
            // A ParseException falls through to the catch.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    Base64DecryptUtils.decrypt(new byte[] {}, 192)
            );
            //不能大于当前日期,及150年前
            if ((((gc.get(Calendar.YEAR) - Integer
                    .parseInt(strYear)) > 150) || (gc.getTime()
                    .getTime() - sdf
                    .parse(strYear + (
                            Base64DecryptUtils.decrypt(new byte[] {}, 150)

                    ) + strMonth + (

                            HexDecryptUtils.decrypt(new byte[] {}, 171)

                    ) + strDay).getTime() < 0))) {
                // Reached when the year is more than 150 below the current year, or when the
                // parsed date lies after now, since now minus that date is then negative. For
                // example, a year 151 below the current year fails and 150 below passes.
                return Base64DecryptUtils.decrypt(new byte[] {}, 118);
            }
            // SimpleDateFormat is lenient by default, so an out-of-range month can roll over
            // instead of throwing. These explicit bounds keep the month at 1 to 12.
            if (Integer.parseInt(strMonth) > 12
                    || Integer.parseInt(strMonth) == 0) {
                return (HexDecryptUtils.decrypt(new byte[] {}, 47));
            }
            // The day must be 1 to 31. It is not checked against the real length of the given
            // month.
            if (Integer.parseInt(strDay) > 31
                    || Integer.parseInt(strDay) == 0) {
                return (HexDecryptUtils.decrypt(new byte[] {}, 123));
            }

            // Only the first two characters of the body are looked up, in a table rebuilt for this
            // call.
            if (getAreaCodes().get(Ai.substring(0, 2)) == null) {
                //过滤掉未知地区码
                return (HexDecryptUtils.decrypt(new byte[] {}, 176));
            }
            //如果地区码通过
            //当身份证为18依次*，递加之和，对11取模，用对应@s来比较，如果一致，即通过
            int TotalMulAiWi = 0;
            // Sums each digit times its weight over positions 0 to 16. Integer.parseInt on a
            // non-digit character throws, and the catch turns that into the failure status.
            for (int i = 0; i < 17; i++) {
                TotalMulAiWi = TotalMulAiWi
                        + Integer.parseInt(String.valueOf(Ai.charAt(i)))
                        * Integer.parseInt(idCardWeight[i]);
            }
            // The sum is non-negative, so the remainder is 0 to 10. For example, a sum of 200
            // gives 200 % 11 = 2, which selects idCardCheckCode[2].
            int modValue = TotalMulAiWi % 11;
            String strVerifyCode = idCardCheckCode[modValue];
            // Ai now holds the expected full number: the body plus the computed check string.
            Ai = Ai + strVerifyCode;

            // Only 18-character input carries its own check character. A 15-character input that
            // reaches this point goes straight to the success status.
            if (idCard.length() == 18) {
                //和身份证号一比较
                if (Ai.equals(idCard) == false) {
                    // For 18-character input the body equals the first 17 input characters, so
                    // this comparison effectively tests the final part against the computed check
                    // string.
                    return (HexDecryptUtils.decrypt(new byte[] {}, 204));
                }
            }
        } catch (Exception e) {
            // The same status as a checksum mismatch is returned, so callers cannot tell an
            // exception apart from a wrong check character.
            e.printStackTrace();
            return (HexDecryptUtils.decrypt(new byte[] {}, 204));
        }
        // Reached only after every check above has passed.
        return (HexDecryptUtils.decrypt(new byte[] {}, 110));
    }

    /**
     * 验证实否是日期
     */
    public static boolean isDateFormat(String date) {

        // The pattern is compiled on every call. matches() requires the whole string to match, not
        // just part of it.
        Pattern p = Pattern.compile(
                (Base64DecryptUtils.decrypt(new byte[] {}, 31)));
        if (p.matcher(date).matches()) {
            return true;
        }
        return false;
    }

    /**
     * Returns whether the whole string matches a decrypted pattern. validateIdCard calls it on the
     * rebuilt body Ai.
     */
    public static boolean isDigitsOnly(String str) {

        // Uses the same per-call compile and whole-string match as isDateFormat.
        Pattern p = Pattern.compile(
                (HexDecryptUtils.decrypt(new byte[] {}, 203)));
        if (p.matcher(str).matches()) {
            return true;
        }
        return false;
    }

}
