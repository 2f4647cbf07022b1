package com.hm.iou.tools;

import java.math.BigDecimal;
import java.util.Locale;

public class MoneyUtils {

    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    /**
     * An amount in Chinese capitals, without the unit: "10500" gives "壹万零伍佰", "0" gives "零",
     * and a fraction follows 点 digit by digit, "36.80" gives "叁拾陆点捌". Throws
     * NumberFormatException on text that is not a number, NullPointerException on null.
     */
    public static String toChineseCapital(String amount) {
        BigDecimal number = new BigDecimal(amount.trim());
        long value = number.longValue();
        StringBuilder fraction = new StringBuilder();
        for (char c : number.remainder(BigDecimal.ONE).abs().stripTrailingZeros().toPlainString().substring(1).toCharArray()) {
            fraction.append(c == '.' ? "点" : DIGITS[c - '0']);
        }
        if (value == 0) {
            return DIGITS[0] + fraction;
        }
        StringBuilder sb = new StringBuilder();
        if (value < 0) {
            sb.append("负");
            value = -value;
        }
        String text = String.valueOf(value);
        int len = text.length();
        boolean pendingZero = false;
        boolean sectionHasDigit = false;
        for (int i = 0; i < len; i++) {
            int digit = text.charAt(i) - '0';
            int pos = len - 1 - i;
            if (digit == 0) {
                pendingZero = true;
            } else {
                if (pendingZero && sb.length() > 0) {
                    sb.append(DIGITS[0]);
                }
                pendingZero = false;
                sb.append(DIGITS[digit]).append(UNITS[pos % 4]);
                sectionHasDigit = true;
            }
            if (pos % 4 == 0 && pos > 0 && sectionHasDigit) {
                sb.append(SECTIONS[pos / 4]);
                sectionHasDigit = false;
            }
        }
        return sb.append(fraction).toString();
    }

    /** An amount in fen as yuan with two decimals: 123456 gives "1234.56". */
    public static String formatMoney(int fen) {
        return String.format(Locale.US, "%.2f", fen / 100.0);
    }
}
