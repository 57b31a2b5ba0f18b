package advertise;

/** Told about the cash rewards of an ad API (AdvertiseHelper.setListener hands it over). */
public interface CashViewHolder {
}
