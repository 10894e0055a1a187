/*
 * Stand-in for org.neshan.servicessdk.search.NeshanSearch (library not served): place search
 * without the remote service. It answers from its own small list of Iranian cities and landmarks,
 * keeping those whose Persian title, English name or address contains the term (ignoring case,
 * spaces, zero-width non-joiners and Arabic/Persian letter forms), nearest to the given location
 * first. The callback runs on the main thread, as a Retrofit callback would. Written from the app's
 * caller (MapFragment).
 */
package org.neshan.servicessdk.search;

import android.os.Handler;
import android.os.Looper;

import org.neshan.common.model.LatLng;
import org.neshan.servicessdk.search.model.Item;
import org.neshan.servicessdk.search.model.Location;
import org.neshan.servicessdk.search.model.NeshanSearchResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * A builder collects the term and an optional location, and build() fixes them into an immutable
 * search. call() filters the fixed place table, sorts the matches by great-circle distance and
 * hands the list to the callback. Without a location, the matches keep table order. A null or
 * blank term gives an empty list rather than every place, because normalizing strips all
 * whitespace.
 */
public class NeshanSearch {

    private static final double EARTH_RADIUS_METERS = 6371000.0;

    /** The places searched: Persian title, English name, Persian address, latitude, longitude. */
    private static final Place[] PLACES = {
            new Place("تهران", "Tehran", "استان تهران", 35.6892, 51.3890),
            new Place("برج میلاد", "Milad Tower", "تهران، بزرگراه شهید همت", 35.7448, 51.3753),
            new Place("برج آزادی", "Azadi Tower", "تهران، میدان آزادی", 35.6997, 51.3380),
            new Place("کاخ گلستان", "Golestan Palace", "تهران، خیابان پانزده خرداد", 35.6796, 51.4206),
            new Place("بازار بزرگ تهران", "Grand Bazaar of Tehran", "تهران، خیابان پانزده خرداد", 35.6760, 51.4240),
            new Place("موزه ملی ایران", "National Museum of Iran", "تهران، خیابان امام خمینی", 35.6869, 51.4143),
            new Place("دانشگاه تهران", "University of Tehran", "تهران، خیابان انقلاب", 35.7036, 51.3960),
            new Place("میدان انقلاب", "Enghelab Square", "تهران، خیابان انقلاب", 35.7010, 51.3910),
            new Place("میدان ونک", "Vanak Square", "تهران، خیابان ولیعصر", 35.7575, 51.4100),
            new Place("میدان تجریش", "Tajrish Square", "تهران، خیابان ولیعصر", 35.8047, 51.4339),
            new Place("پارک ملت", "Mellat Park", "تهران، خیابان ولیعصر", 35.7800, 51.4180),
            new Place("پل طبیعت", "Tabiat Bridge", "تهران، بزرگراه مدرس", 35.7540, 51.4200),
            new Place("فرودگاه مهرآباد", "Mehrabad Airport", "تهران، میدان آزادی", 35.6892, 51.3134),
            new Place("فرودگاه امام خمینی", "Imam Khomeini Airport", "تهران، آزادراه تهران - قم", 35.4161, 51.1522),
            new Place("کرج", "Karaj", "استان البرز", 35.8400, 50.9391),
            new Place("قم", "Qom", "استان قم", 34.6401, 50.8764),
            new Place("حرم حضرت معصومه", "Fatima Masumeh Shrine", "قم، خیابان آستانه", 34.6417, 50.8790),
            new Place("کاشان", "Kashan", "استان اصفهان", 33.9850, 51.4100),
            new Place("باغ فین", "Fin Garden", "کاشان، خیابان امیرکبیر", 33.9467, 51.4044),
            new Place("اصفهان", "Isfahan", "استان اصفهان", 32.6539, 51.6660),
            new Place("میدان نقش جهان", "Naqsh-e Jahan Square", "اصفهان، میدان امام", 32.6575, 51.6778),
            new Place("سی‌وسه‌پل", "Si-o-se Pol", "اصفهان، خیابان چهارباغ", 32.6444, 51.6675),
            new Place("یزد", "Yazd", "استان یزد", 31.8974, 54.3569),
            new Place("مسجد جامع یزد", "Jameh Mosque of Yazd", "یزد، خیابان امام خمینی", 31.9017, 54.3683),
            new Place("شیراز", "Shiraz", "استان فارس", 29.5918, 52.5837),
            new Place("حافظیه", "Tomb of Hafez", "شیراز، خیابان گلستان", 29.6258, 52.5583),
            new Place("باغ ارم", "Eram Garden", "شیراز، خیابان ارم", 29.6364, 52.5261),
            new Place("ارگ کریم‌خان", "Karim Khan Citadel", "شیراز، میدان شهدا", 29.6177, 52.5450),
            new Place("تخت جمشید", "Persepolis", "استان فارس، مرودشت", 29.9355, 52.8916),
            new Place("مشهد", "Mashhad", "استان خراسان رضوی", 36.2605, 59.6168),
            new Place("حرم امام رضا", "Imam Reza Shrine", "مشهد، خیابان امام رضا", 36.2880, 59.6157),
            new Place("تبریز", "Tabriz", "استان آذربایجان شرقی", 38.0800, 46.2919),
            new Place("بازار تبریز", "Tabriz Bazaar", "تبریز، خیابان جمهوری اسلامی", 38.0810, 46.2930),
            new Place("ائل‌گلی", "El Goli", "تبریز، بلوار ائل‌گلی", 38.0260, 46.3690),
            new Place("رشت", "Rasht", "استان گیلان", 37.2808, 49.5832),
            new Place("اهواز", "Ahvaz", "استان خوزستان", 31.3183, 48.6706),
            new Place("کرمانشاه", "Kermanshah", "استان کرمانشاه", 34.3142, 47.0650),
            new Place("کرمان", "Kerman", "استان کرمان", 30.2839, 57.0834),
            new Place("ارگ بم", "Arg-e Bam", "استان کرمان، بم", 29.1166, 58.3686),
            new Place("جزیره کیش", "Kish Island", "استان هرمزگان", 26.5300, 53.9800),
    };

    private final String term;
    private final LatLng location;

    private NeshanSearch(String term, LatLng location) {
        this.term = term;
        this.location = location;
    }

    /** Delivers the matching places to callback.onResponse on the main thread. */
    public void call(Callback<NeshanSearchResult> callback) {
        // The search runs synchronously on the calling thread, and only the result is posted to
        // the main looper. A Retrofit enqueue would instead run the request on a background
        // thread.
        NeshanSearchResult result = new NeshanSearchResult(search());
        // No HTTP call stands behind an offline search, so the callback gets no Call object.
        new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(null, Response.success(result)));
    }

    private List<Item> search() {
        List<Item> items = new ArrayList<>();
        String wanted = normalize(term);
        if (wanted.isEmpty()) return items;
        for (Place place : PLACES) {
            if (normalize(place.title).contains(wanted) || normalize(place.englishName).contains(wanted)
                    || normalize(place.address).contains(wanted)) {
                items.add(new Item(place.title, place.address, new Location(place.latLng)));
            }
        }
        if (location != null) {
            items.sort(Comparator.comparingDouble(item -> distanceMeters(location, item.getLocation().getLatLng())));
        }
        return items;
    }

    private static String normalize(String text) {
        if (text == null) return "";
        return text.toLowerCase(Locale.ROOT)
                .replace('\u064A', '\u06CC')   // Arabic yeh -> Persian yeh
                .replace('\u0649', '\u06CC')   // alef maksura -> Persian yeh
                .replace('\u0643', '\u06A9')   // Arabic kaf -> Persian kaf
                .replaceAll("[\\s\u200C\\-]", "");
    }

    private static double distanceMeters(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude()))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METERS * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static final class Place {

        final String title;
        final String englishName;
        final String address;
        final LatLng latLng;

        Place(String title, String englishName, String address, double latitude, double longitude) {
            this.title = title;
            this.englishName = englishName;
            this.address = address;
            this.latLng = new LatLng(latitude, longitude);
        }
    }

    public static class Builder {

        private String term;
        private LatLng location;

        /** The key of the remote service; an offline search has no use for it. */
        public Builder(String apiKey) {
        }

        public Builder setTerm(String term) {
            this.term = term;
            return this;
        }

        /** Results are sorted by distance from here. */
        public Builder setLocation(LatLng location) {
            this.location = location;
            return this;
        }

        public NeshanSearch build() {
            return new NeshanSearch(term, location);
        }
    }
}
