/*
 * Stands in for the calendar reckoning behind the app server's getdata/year.php: one day of the
 * biodynamic calendar worked out from its date and time zone with mean lunar periods. The synodic
 * month gives the phase, the sidereal month the zodiac sign whose element is the day type
 * (fire 果, earth 根, air 花, water 叶), and the anomalistic and draconic months the perigee, apogee
 * and nodes, around which the hours are void (空).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

final class Almanac {
    private static final double SYNODIC = 29.530588861, SIDEREAL = 27.321661547;
    private static final double ANOMALISTIC = 27.554549886, DRACONIC = 27.212220817;
    /** Angles at J2000.0 (2000-01-01 12:00 UT); times below are days after it. */
    private static final double NEW_MOON = 5.09766, AYANAMSA = 23.853, LONGITUDE = 218.3164477 - AYANAMSA;
    private static final double ANOMALY = 134.9633964, LATITUDE = 93.2720950;
    /** Half the void period around each perigee, apogee and node, in days. */
    private static final double VOID = 0.25;
    private static final String ELEMENTS = "果根花叶", MOONS = "新上满下";
    private static final String[] PHASES = {"新月", "上弦月", "满月", "下弦月"};
    private static final String[] PHASES_EN = {"New moon", "First quarter", "Full moon", "Second quarter"};

    private Almanac() {
    }

    /** The fields of one DataModel day, for the day of date in a zone of zone hours east of UT. */
    static JsonObject day(LocalDate date, double zone) {
        double t0 = date.toEpochDay() - zone / 24 - 10957.5, t1 = t0 + 1;
        TreeSet<Double> cuts = new TreeSet<>();
        cuts.add(t0);
        cuts.add(t1);
        for (double t = next(-LONGITUDE / 360 * SIDEREAL, SIDEREAL / 12, t0); t < t1; t += SIDEREAL / 12) {
            cuts.add(t);
        }
        TreeSet<Double> voids = new TreeSet<>();
        double[][] events = {{ANOMALY, 0, ANOMALISTIC}, {ANOMALY, 180, ANOMALISTIC}, {LATITUDE, 0, DRACONIC}, {LATITUDE, 180, DRACONIC}};
        for (double[] e : events) {
            for (double t = next((e[1] - e[0]) / 360 * e[2], e[2], t0 - VOID); t - VOID < t1; t += e[2]) {
                voids.add(t);
                cuts.add(Math.max(t0, t - VOID));
                cuts.add(Math.min(t1, t + VOID));
            }
        }
        // Each stretch between two cuts is void or the element of the sign the moon is in.
        StringBuilder type = new StringBuilder(), time = new StringBuilder();
        Map<String, Double> length = new LinkedHashMap<>();
        String last = null;
        Double from = null;
        for (double to : cuts) {
            if (from != null && (to - from) * 1440 >= 1) {
                double mid = (from + to) / 2;
                Double near = voids.ceiling(mid - VOID);
                String label = near != null && near <= mid + VOID ? "空" : String.valueOf(ELEMENTS.charAt(sign(mid) % 4));
                length.merge(label, to - from, Double::sum);
                if (!label.equals(last)) {
                    type.append(last == null ? "" : "-").append(label);
                    time.append(last == null ? "" : ",").append(clock(from - t0));
                    last = label;
                }
            }
            if (from == null || (to - from) * 1440 >= 1) {
                from = to;
            }
        }
        String body = null;
        for (Map.Entry<String, Double> e : length.entrySet()) {
            if (body == null || e.getValue() > length.get(body)) {
                body = e.getKey();
            }
        }
        // The four phases fall on their days with their time; the days between are waxing or waning.
        int phase = mod(t0 + 0.5 - NEW_MOON, SYNODIC) < SYNODIC / 2 ? 1 : 3;
        String moontime = "";
        for (int k = 0; k < 4; k++) {
            double t = next(NEW_MOON + k * SYNODIC / 4, SYNODIC, t0);
            if (t < t1) {
                phase = k;
                moontime = clock(t - t0);
            }
        }
        String farnear = next(-ANOMALY / 360 * ANOMALISTIC, ANOMALISTIC, t0) < t1 ? "近"
                : next((180 - ANOMALY) / 360 * ANOMALISTIC, ANOMALISTIC, t0) < t1 ? "远" : "";
        double tropical = mod(LONGITUDE + AYANAMSA + 360 * (t0 + 0.5) / SIDEREAL + 1.397 * (t0 + 0.5) / 36525, 360);
        String at = moontime.isEmpty() ? "" : " " + moontime;
        JsonObject day = new JsonObject();
        day.addProperty("date", date.toString());
        day.addProperty("datetime", String.valueOf(Math.round((t0 + 10957.5) * 86400)));
        day.addProperty("type", type.toString());
        day.addProperty("time", time.toString());
        day.addProperty("body", body);
        day.addProperty("moon", String.valueOf(MOONS.charAt(phase)));
        day.addProperty("moontime", moontime);
        day.addProperty("moonText", PHASES[phase] + at);
        day.addProperty("moonTextEn", PHASES_EN[phase] + at);
        day.addProperty("moonTextEnSinple", PHASES_EN[phase]);
        day.addProperty("farnear", farnear);
        day.addProperty("seed", tropical >= 270 || tropical < 90 ? "升" : "降");
        return day;
    }

    /** The sign (0 Aries … 11 Pisces) the moon is in at time t. */
    private static int sign(double t) {
        return (int) (mod(LONGITUDE + 360 * t / SIDEREAL, 360) / 30) % 12;
    }

    /** The first of base + n * period that is not before from. */
    private static double next(double base, double period, double from) {
        return base + Math.ceil((from - base) / period) * period;
    }

    private static double mod(double a, double m) {
        return ((a % m) + m) % m;
    }

    private static String clock(double days) {
        int minutes = (int) Math.floor(days * 1440 + 1e-6);
        return String.format("%02d:%02d", minutes / 60, minutes % 60);
    }
}
