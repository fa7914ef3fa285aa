/*
 * Holds one trip of a travel request as fields that fit in an Android Parcel, so a trip can pass
 * between screens. writeToParcel writes the twelve fields in one fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * always change together.
 */
package com.torsanix.model.approcal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One business trip of a travel request: date, place, days, the seven costs and their total. A new trip has id -1 until it is added to the form.
 */
public class TravelBean implements Parcelable {

    /**
     * The -1 survives parceling, so after a round trip a trip that was never added can still be
     * told from one that was.
     */
    private int id = -1;
    private String date;
    private String place;
    private int numberDays;
    /**
     * Money amounts are binary doubles, so 0.1 + 0.2 gives 0.30000000000000004 rather than 0.3.
     * Round before showing or comparing sums.
     */
    private double airfare;
    private double transport;
    private double trafficCity;
    private double accommodation;
    private double business;
    private double saving;
    private double other;
    /**
     * This class stores total as its own field and never computes it from the seven costs. Setting
     * a cost leaves total unchanged. For example, setting airfare to 500 and accommodation to 300
     * leaves total at whatever was last set.
     */
    private double total;

    public TravelBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, two strings, int, then eight doubles.
     * A field added to one side but not the other, or at a different spot, shifts every later
     * value into the wrong field.
     */
    protected TravelBean(Parcel in) {
        id = in.readInt();
        date = in.readString();
        place = in.readString();
        numberDays = in.readInt();
        airfare = in.readDouble();
        transport = in.readDouble();
        trafficCity = in.readDouble();
        accommodation = in.readDouble();
        business = in.readDouble();
        saving = in.readDouble();
        other = in.readDouble();
        total = in.readDouble();
    }

    /**
     * Lets Android rebuild single trips and trip arrays from a Parcel, as the Parcelable contract
     * requires.
     */
    public static final Creator<TravelBean> CREATOR = new Creator<TravelBean>() {
        @Override
        public TravelBean createFromParcel(Parcel in) {
            return new TravelBean(in);
        }

        @Override
        public TravelBean[] newArray(int size) {
            return new TravelBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(date);
        dest.writeString(place);
        dest.writeInt(numberDays);
        dest.writeDouble(airfare);
        dest.writeDouble(transport);
        dest.writeDouble(trafficCity);
        dest.writeDouble(accommodation);
        dest.writeDouble(business);
        dest.writeDouble(saving);
        dest.writeDouble(other);
        dest.writeDouble(total);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public int getNumberDays() {
        return numberDays;
    }

    public void setNumberDays(int numberDays) {
        this.numberDays = numberDays;
    }

    public double getAirfare() {
        return airfare;
    }

    public void setAirfare(double airfare) {
        this.airfare = airfare;
    }

    public double getTransport() {
        return transport;
    }

    public void setTransport(double transport) {
        this.transport = transport;
    }

    public double getTrafficCity() {
        return trafficCity;
    }

    public void setTrafficCity(double trafficCity) {
        this.trafficCity = trafficCity;
    }

    public double getAccommodation() {
        return accommodation;
    }

    public void setAccommodation(double accommodation) {
        this.accommodation = accommodation;
    }

    public double getBusiness() {
        return business;
    }

    public void setBusiness(double business) {
        this.business = business;
    }

    public double getSaving() {
        return saving;
    }

    public void setSaving(double saving) {
        this.saving = saving;
    }

    public double getOther() {
        return other;
    }

    public void setOther(double other) {
        this.other = other;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
