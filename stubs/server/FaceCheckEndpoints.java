package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * The stand-in server's real-name check endpoints (com.hm.iou.facecheck.api.FaceCheckApi calls
 * them). Reading a card photo and comparing faces are the vendor's host services: the photo OCR
 * reads the QR code on each side's picture (the front "name ID-number", the back the validity
 * yyyyMMdd-yyyyMMdd), a face check passes when its upload is the user's and unused. Both vendor
 * licence endpoints always refuse.
 */
class FaceCheckEndpoints {

    static final int MAX_TRIES = 3;

    /** A side of an ID card the server has read or been sent. */
    static class Card {
        String userId;
        String name;
        String idCardNum;
        String validity;
    }

    static void register(final StubServer server) {
        final Map<String, Integer> userTypes = new HashMap<>();
        final Map<String, Card> cards = new HashMap<>();
        final Map<String, String> uploads = new HashMap<>();
        final Set<String> faceChecked = new HashSet<>();
        final Map<String, Integer> failures = new HashMap<>();

        server.add("/api/facecheck/userType", request -> {
            ServerData.User user = request.user();
            int type = request.integer("userType");
            if (type != 1 && type != 2) {
                throw new StubServer.ApiError("400", "请选择职业类型");
            }
            userTypes.put(user.userId, type);
            return "";
        });

        server.add("/api/facecheck/checkInfo", request -> {
            ServerData.User user = request.user();
            if (user.type != 1 && user.type != 3) {
                return state(1);
            }
            if (request.integer("checkAdult") == 1 && age(user.idCardNum) < 18) {
                throw new StubServer.ApiError("1002", "未满18周岁，无法使用该功能");
            }
            return state(faceChecked.contains(user.userId) ? 0 : 2);
        });

        server.add("/api/facecheck/idcard/ocr", request -> {
            ServerData.User user = request.user();
            Matcher front = read(image(request, "front"), "(\\S+)\\s+(\\d{17}[\\dXx])");
            Matcher back = read(image(request, "back"), "\\d{8}-\\d{8}");
            if (front == null || back == null) {
                throw new StubServer.ApiError("2001", "身份证识别失败，请重新拍摄清晰的身份证照片");
            }
            Card card = card(user.userId, front.group(1), front.group(2).toUpperCase(Locale.US), back.group());
            Map<String, Object> answer = new HashMap<>();
            answer.put("name", card.name);
            answer.put("idCardNum", card.idCardNum);
            answer.put("sex", sex(card.idCardNum));
            answer.put("validity", card.validity);
            answer.put("frontSn", put(cards, card));
            answer.put("backSn", put(cards, card));
            return answer;
        });

        server.add("/api/facecheck/idcard/side", request -> {
            ServerData.User user = request.user();
            image(request, "image");
            if ("front".equals(request.string("side"))) {
                String number = request.string("number");
                if (request.string("name").trim().isEmpty() || !number.matches("\\d{17}[\\dXx]")) {
                    throw new StubServer.ApiError("2001", "身份证正面识别失败，请重新识别");
                }
                return put(cards, card(user.userId, request.string("name"), number.toUpperCase(Locale.US), null));
            }
            String digits = request.string("timelimit").replaceAll("\\D", "");
            if (digits.length() != 16) {
                throw new StubServer.ApiError("2001", "身份证反面识别失败，请重新识别");
            }
            return put(cards, card(user.userId, null, null, digits.substring(0, 8) + "-" + digits.substring(8)));
        });

        server.add("/api/facecheck/upload", request -> {
            ServerData.User user = request.user();
            JsonElement images = request.params.get("images");
            if (images == null || !images.isJsonArray() || ((JsonArray) images).size() == 0) {
                throw new StubServer.ApiError("400", "没有人脸照片");
            }
            // Each picture is only decoded, to reject an empty or bad Base64 entry, and is then
            // dropped: this stub never looks at the face, unlike a real face check, which judges
            // the photos themselves. The serial it answers is what the submit endpoint later
            // accepts once, for this user only.
            for (JsonElement image : (JsonArray) images) {
                decode(image.getAsString());
            }
            String sn = UUID.randomUUID().toString();
            uploads.put(sn, user.userId);
            return sn;
        });

        server.add("/api/facecheck/submit", request -> {
            ServerData.User user = request.user();
            String sn = request.required("faceCheckSn", "请先完成人脸识别");
            String name = request.required("name", "请输入真实姓名");
            String idCardNum = request.required("idCardNum", "请先识别身份证");
            int failed = failures.getOrDefault(today() + user.userId, 0);
            if (failed >= MAX_TRIES) {
                return result(false, 0, null);
            }
            if (!user.userId.equals(uploads.remove(sn))) {
                failures.put(today() + user.userId, failed + 1);
                return result(false, MAX_TRIES - failed - 1, null);
            }
            Card back = cards.get(request.string("backSn"));
            server.data.authenticate(user, name, idCardNum, back == null ? null : shown(back.validity), user.handSignature);
            server.signature.faceChecks.put(sn, card(user.userId, name, idCardNum, null));
            user.type = user.type == 2 ? 1 : 3;
            faceChecked.add(user.userId);
            Map<String, Object> passed = result(true, MAX_TRIES - failed, null);
            passed.put("hasSignPsd", server.signature.hasPassword(user));
            return passed;
        });

        server.add("/api/facecheck/idcard/update", request -> {
            ServerData.User user = request.user();
            Card front = cards.get(request.required("frontSn", "请先识别身份证正面"));
            Card back = cards.get(request.required("backSn", "请先识别身份证反面"));
            if (front == null || back == null || !user.userId.equals(front.userId) || !user.userId.equals(back.userId)) {
                throw new StubServer.ApiError("400", "请重新识别身份证");
            }
            int failed = failures.getOrDefault("update" + today() + user.userId, 0);
            if (failed < MAX_TRIES && front.idCardNum != null && front.idCardNum.equals(user.idCardNum)) {
                String validity = back.validity != null ? back.validity : front.validity;
                user.idCardValidTime = shown(validity);
                return result(true, MAX_TRIES - failed, validity);
            }
            failed = Math.min(MAX_TRIES, failed + 1);
            failures.put("update" + today() + user.userId, failed);
            return result(false, MAX_TRIES - failed, null);
        });

        StubServer.Endpoint refuse = request -> {
            throw new StubServer.ApiError("403", "授权无效");
        };
        server.add("/api/facecheck/license", refuse);
        server.add("/api/facecheck/st/license", refuse);
    }

    private static Map<String, Object> state(int state) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("state", state);
        return answer;
    }

    private static Map<String, Object> result(boolean pass, int remainCount, String validity) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("pass", pass);
        answer.put("remainCount", remainCount);
        answer.put("validity", validity);
        return answer;
    }

    private static Card card(String userId, String name, String idCardNum, String validity) {
        Card card = new Card();
        card.userId = userId;
        card.name = name;
        card.idCardNum = idCardNum;
        card.validity = validity;
        return card;
    }

    private static String put(Map<String, Card> cards, Card card) {
        String sn = UUID.randomUUID().toString();
        cards.put(sn, card);
        return sn;
    }

    /** A required Base64 image field. */
    private static byte[] image(StubServer.Request request, String field) throws StubServer.ApiError {
        return decode(request.required(field, "请上传身份证照片"));
    }

    private static byte[] decode(String base64) throws StubServer.ApiError {
        try {
            byte[] bytes = Base64.getDecoder().decode(base64);
            if (bytes.length == 0) {
                throw new IllegalArgumentException();
            }
            return bytes;
        } catch (IllegalArgumentException e) {
            throw new StubServer.ApiError("400", "图片无效");
        }
    }

    /** A card's validity (yyyyMMdd-yyyyMMdd) as the real-name record keeps it: yyyy.MM.dd-yyyy.MM.dd. */
    private static String shown(String validity) {
        return validity == null ? null : validity.replaceAll("(\\d{4})(\\d{2})(\\d{2})", "$1.$2.$3");
    }

    /** 1 for a man, 2 for a woman, from the 17th digit. */
    private static int sex(String idCardNum) {
        return idCardNum.length() == 18 && (idCardNum.charAt(16) - '0') % 2 == 1 ? 1 : 2;
    }

    /** Age in whole years from the birth date in an 18-digit ID number (0 when there is none). */
    static int age(String idCardNum) {
        if (idCardNum == null || !idCardNum.matches("\\d{17}[\\dXx]")) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        int year = Integer.parseInt(idCardNum.substring(6, 10));
        int monthDay = Integer.parseInt(idCardNum.substring(10, 14));
        int age = now.get(Calendar.YEAR) - year;
        return (now.get(Calendar.MONTH) + 1) * 100 + now.get(Calendar.DAY_OF_MONTH) < monthDay ? age - 1 : age;
    }

    /** The text of the QR code on a card photo when the whole text matches the pattern, else null. */
    private static Matcher read(byte[] photo, String pattern) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(photo));
            if (image == null) {
                return null;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
            Matcher matcher = Pattern.compile(pattern).matcher(text.trim());
            return matcher.matches() ? matcher : null;
        } catch (IOException | ReaderException e) {
            return null;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(Calendar.getInstance().getTime()) + ":";
    }
}
