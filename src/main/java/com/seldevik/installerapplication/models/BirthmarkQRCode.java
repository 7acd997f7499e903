/*
 * Holds a flat record of decoder status values, every one kept as a String, and carries it between
 * Android components as a Parcelable. The record is filled either through the no-argument
 * constructor and the setters, or rebuilt from a Parcel by CREATOR, which calls the Parcel
 * constructor. writeToParcel and the Parcel constructor share one positional layout of 51 strings
 * with no field tags, so the write order and the read order must stay identical. No method here
 * parses, validates or converts a value; callers get back exactly the string they stored, or null
 * if nothing was set.
 */
package com.seldevik.installerapplication.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String with no initial value, so an instance from the no-argument constructor
 * returns null from all getters until the matching setters run.
 */
public class BirthmarkQRCode implements Parcelable {
    /**
     * Declared first but parceled seventh; declaration order plays no part in the Parcel layout,
     * only the sequence shared by writeToParcel and the Parcel constructor does.
     */
    private String checkSum;
    private String creationDateTime;
    /**
     * Capitalised unlike most fields, yet its accessors are still named getFormatVersion and
     * setFormatVersion.
     */
    private String FormatVersion;
    private String currentPage;
    private String currentPageSize;
    private String lastPage;
    private String listSize;
    private String decoderSerial;
    private String decoderModel;
    private String smartCardIUC;
    private String loadVersion;
    private String softwareStatus;
    private String tsID2;
    private String tsIDQuality2;
    private String tsID3;
    private String tsIDQuality3;
    private String tsID1;
    private String tsIDQuality1;
    private String tsID4;
    private String tsIDQuality4;
    private String lnbType;
    private String satellite;
    private String userbandTuner1;
    private String userbandTuner2;
    private String userbandTuner3;
    private String xtraViewStatus;
    private String xtraViewPrimary;
    private String xtraViewSecondary;
    private String currentChannel;
    private String CAStatus;
    private String tuner1TS;
    private String tuner1Quality;
    private String tuner2TS;
    private String tuner2Quality;
    private String tuner3TS;
    private String tuner3Quality;
    private String tVLinkPower;
    private String rCModes;
    private String connectivityStatus;
    private String connectivitySpeed;
    private String connectedServices;
    private String remoteRecordings;
    private String usageMonitoring;
    private String secChipNum;
    private String macAddress;
    private String caNationality;
    private String hddStatus;
    private String hddAvailableSpace;
    private String pgType;
    private String pgPin;
    private String channelBlocking;


    /**
     * Rebuilds an instance by reading 51 strings in the exact order writeToParcel wrote them.
     * Parcel reads are positional, so reading one field out of turn shifts every later value into
     * the wrong field without raising an error; a field added to the class must be read here at
     * the same position it is written.
     */
    protected BirthmarkQRCode(Parcel in) {
        // Parcel.readString gives back null where writeString was given null, so unset fields come
        // through the round trip as null, not as empty strings.
        creationDateTime = in.readString();
        FormatVersion = in.readString();
        currentPage = in.readString();
        currentPageSize = in.readString();
        lastPage = in.readString();
        listSize = in.readString();
        // checkSum is read seventh, right after listSize, matching its place in writeToParcel
        // rather than its place among the declarations.
        checkSum = in.readString();
        decoderSerial = in.readString();
        decoderModel = in.readString();
        smartCardIUC = in.readString();
        loadVersion = in.readString();
        softwareStatus = in.readString();
        // Transport stream values come in the order 2, 3, 1, 4, each ID followed by its quality;
        // writeToParcel uses the same order, so renumbering one side alone would swap values
        // between the four slots.
        tsID2 = in.readString();
        tsIDQuality2 = in.readString();
        tsID3 = in.readString();
        tsIDQuality3 = in.readString();
        tsID1 = in.readString();
        tsIDQuality1 = in.readString();
        tsID4 = in.readString();
        tsIDQuality4 = in.readString();
        lnbType = in.readString();
        satellite = in.readString();
        userbandTuner1 = in.readString();
        userbandTuner2 = in.readString();
        userbandTuner3 = in.readString();
        xtraViewStatus = in.readString();
        xtraViewPrimary = in.readString();
        xtraViewSecondary = in.readString();
        currentChannel = in.readString();
        CAStatus = in.readString();
        tuner1TS = in.readString();
        tuner1Quality = in.readString();
        tuner2TS = in.readString();
        tuner2Quality = in.readString();
        tuner3TS = in.readString();
        tuner3Quality = in.readString();
        tVLinkPower = in.readString();
        rCModes = in.readString();
        connectivityStatus = in.readString();
        connectivitySpeed = in.readString();
        connectedServices = in.readString();
        remoteRecordings = in.readString();
        usageMonitoring = in.readString();
        secChipNum = in.readString();
        macAddress = in.readString();
        caNationality = in.readString();
        hddStatus = in.readString();
        hddAvailableSpace = in.readString();
        pgType = in.readString();
        pgPin = in.readString();
        // channelBlocking is the final value; a new field appended here must also be written last
        // in writeToParcel.
        channelBlocking = in.readString();
    }

    /**
     * Leaves every field null; used when values are filled in one by one through the setters.
     */
    public BirthmarkQRCode() {
    }

    /**
     * Android looks this object up by the name CREATOR when unparceling, so it has to stay a
     * public static field with exactly this name.
     */
    public static final Creator<BirthmarkQRCode> CREATOR = new Creator<BirthmarkQRCode>() {
        @Override
        public BirthmarkQRCode createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads the 51 strings in their
            // fixed order.
            return new BirthmarkQRCode(in);
        }

        @Override
        public BirthmarkQRCode[] newArray(int size) {
            // Returns an array whose slots are all null; the caller fills them.
            return new BirthmarkQRCode[size];
        }
    };

    /**
     * Returns the same shared CREATOR instance on every call; no new Creator is made.
     */
    public static Creator<BirthmarkQRCode> getCREATOR() {
        return CREATOR;
    }

    /**
     * Getters from here on return the stored reference as is, including null for a field never set
     * or read back from a null Parcel value.
     */
    public String getCAStatus() {
        return CAStatus;
    }

    public String getCaNationality() {
        return caNationality;
    }

    public String getChannelBlocking() {
        return channelBlocking;
    }

    public String getCheckSum() {
        return checkSum;
    }

    public String getConnectedServices() {
        return connectedServices;
    }

    public String getConnectivitySpeed() {
        return connectivitySpeed;
    }

    public String getConnectivityStatus() {
        return connectivityStatus;
    }

    public String getCreationDateTime() {
        return creationDateTime;
    }

    public String getCurrentChannel() {
        return currentChannel;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getCurrentPageSize() {
        return currentPageSize;
    }

    public String getDecoderModel() {
        return decoderModel;
    }

    public String getDecoderSerial() {
        return decoderSerial;
    }

    public String getFormatVersion() {
        // Reads the capitalised FormatVersion field.
        return FormatVersion;
    }

    public String getHddAvailableSpace() {
        return hddAvailableSpace;
    }

    public String getHddStatus() {
        return hddStatus;
    }

    public String getLastPage() {
        return lastPage;
    }

    public String getListSize() {
        return listSize;
    }

    public String getLnbType() {
        return lnbType;
    }

    public String getLoadVersion() {
        return loadVersion;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getPgPin() {
        return pgPin;
    }

    public String getPgType() {
        return pgType;
    }

    public String getRemoteRecordings() {
        return remoteRecordings;
    }

    public String getSatellite() {
        return satellite;
    }

    public String getSecChipNum() {
        return secChipNum;
    }

    public String getSmartCardIUC() {
        return smartCardIUC;
    }

    public String getSoftwareStatus() {
        return softwareStatus;
    }

    public String getTsID1() {
        return tsID1;
    }

    public String getTsID2() {
        return tsID2;
    }

    public String getTsID3() {
        return tsID3;
    }

    public String getTsID4() {
        return tsID4;
    }

    public String getTsIDQuality1() {
        return tsIDQuality1;
    }

    public String getTsIDQuality2() {
        return tsIDQuality2;
    }

    public String getTsIDQuality3() {
        return tsIDQuality3;
    }

    public String getTsIDQuality4() {
        return tsIDQuality4;
    }

    public String getTuner1Quality() {
        return tuner1Quality;
    }

    public String getTuner1TS() {
        return tuner1TS;
    }

    public String getTuner2Quality() {
        return tuner2Quality;
    }

    public String getTuner2TS() {
        return tuner2TS;
    }

    public String getTuner3Quality() {
        return tuner3Quality;
    }

    public String getTuner3TS() {
        return tuner3TS;
    }

    public String getUsageMonitoring() {
        return usageMonitoring;
    }

    public String getUserbandTuner1() {
        return userbandTuner1;
    }

    public String getUserbandTuner2() {
        return userbandTuner2;
    }

    public String getUserbandTuner3() {
        return userbandTuner3;
    }

    public String getXtraViewPrimary() {
        return xtraViewPrimary;
    }

    public String getXtraViewSecondary() {
        return xtraViewSecondary;
    }

    public String getXtraViewStatus() {
        return xtraViewStatus;
    }

    /**
     * Accessors for rCModes and tVLinkPower keep the field's lower-case first letter right after
     * get or set, which gives getrCModes, gettVLinkPower, setrCModes and settVLinkPower.
     */
    public String getrCModes() {
        return rCModes;
    }

    public String gettVLinkPower() {
        return tVLinkPower;
    }

    /**
     * Setters from here on store the given reference without checks; null and empty strings are
     * accepted and later written to a Parcel unchanged.
     */
    public void setCAStatus(String CAStatus) {
        this.CAStatus = CAStatus;
    }

    public void setCaNationality(String caNationality) {
        this.caNationality = caNationality;
    }

    public void setChannelBlocking(String channelBlocking) {
        this.channelBlocking = channelBlocking;
    }

    public void setCheckSum(String checkSum) {
        this.checkSum = checkSum;
    }

    public void setConnectedServices(String connectedServices) {
        this.connectedServices = connectedServices;
    }

    public void setConnectivitySpeed(String connectivitySpeed) {
        this.connectivitySpeed = connectivitySpeed;
    }

    public void setConnectivityStatus(String connectivityStatus) {
        this.connectivityStatus = connectivityStatus;
    }

    public void setCreationDateTime(String creationDateTime) {
        this.creationDateTime = creationDateTime;
    }

    public void setCurrentChannel(String currentChannel) {
        this.currentChannel = currentChannel;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setCurrentPageSize(String currentPageSize) {
        this.currentPageSize = currentPageSize;
    }

    public void setDecoderModel(String decoderModel) {
        this.decoderModel = decoderModel;
    }

    public void setDecoderSerial(String decoderSerial) {
        this.decoderSerial = decoderSerial;
    }

    /**
     * Assigns without this, since the parameter formatVersion differs from the field FormatVersion
     * only in the case of its first letter, so there is no shadowing.
     */
    public void setFormatVersion(String formatVersion) {
        FormatVersion = formatVersion;
    }

    public void setHddAvailableSpace(String hddAvailableSpace) {
        this.hddAvailableSpace = hddAvailableSpace;
    }

    public void setHddStatus(String hddStatus) {
        this.hddStatus = hddStatus;
    }

    public void setLastPage(String lastPage) {
        this.lastPage = lastPage;
    }

    public void setListSize(String listSize) {
        this.listSize = listSize;
    }

    public void setLnbType(String lnbType) {
        this.lnbType = lnbType;
    }

    public void setLoadVersion(String loadVersion) {
        this.loadVersion = loadVersion;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setPgPin(String pgPin) {
        this.pgPin = pgPin;
    }

    public void setPgType(String pgType) {
        this.pgType = pgType;
    }

    public void setRemoteRecordings(String remoteRecordings) {
        this.remoteRecordings = remoteRecordings;
    }

    public void setSatellite(String satellite) {
        this.satellite = satellite;
    }

    public void setSecChipNum(String secChipNum) {
        this.secChipNum = secChipNum;
    }

    public void setSmartCardIUC(String smartCardIUC) {
        this.smartCardIUC = smartCardIUC;
    }

    public void setSoftwareStatus(String softwareStatus) {
        this.softwareStatus = softwareStatus;
    }

    public void setTsID1(String tsID1) {
        this.tsID1 = tsID1;
    }

    public void setTsID2(String tsID2) {
        this.tsID2 = tsID2;
    }

    public void setTsID3(String tsID3) {
        this.tsID3 = tsID3;
    }

    public void setTsID4(String tsID4) {
        this.tsID4 = tsID4;
    }

    public void setTsIDQuality1(String tsIDQuality1) {
        this.tsIDQuality1 = tsIDQuality1;
    }

    public void setTsIDQuality2(String tsIDQuality2) {
        this.tsIDQuality2 = tsIDQuality2;
    }

    public void setTsIDQuality3(String tsIDQuality3) {
        this.tsIDQuality3 = tsIDQuality3;
    }

    public void setTsIDQuality4(String tsIDQuality4) {
        this.tsIDQuality4 = tsIDQuality4;
    }

    public void setTuner1Quality(String tuner1Quality) {
        this.tuner1Quality = tuner1Quality;
    }

    public void setTuner1TS(String tuner1TS) {
        this.tuner1TS = tuner1TS;
    }

    public void setTuner2Quality(String tuner2Quality) {
        this.tuner2Quality = tuner2Quality;
    }

    public void setTuner2TS(String tuner2TS) {
        this.tuner2TS = tuner2TS;
    }

    public void setTuner3Quality(String tuner3Quality) {
        this.tuner3Quality = tuner3Quality;
    }

    public void setTuner3TS(String tuner3TS) {
        this.tuner3TS = tuner3TS;
    }

    public void setUsageMonitoring(String usageMonitoring) {
        this.usageMonitoring = usageMonitoring;
    }

    public void setUserbandTuner1(String userbandTuner1) {
        this.userbandTuner1 = userbandTuner1;
    }

    public void setUserbandTuner2(String userbandTuner2) {
        this.userbandTuner2 = userbandTuner2;
    }

    public void setUserbandTuner3(String userbandTuner3) {
        this.userbandTuner3 = userbandTuner3;
    }

    public void setXtraViewPrimary(String xtraViewPrimary) {
        this.xtraViewPrimary = xtraViewPrimary;
    }

    public void setXtraViewSecondary(String xtraViewSecondary) {
        this.xtraViewSecondary = xtraViewSecondary;
    }

    public void setXtraViewStatus(String xtraViewStatus) {
        this.xtraViewStatus = xtraViewStatus;
    }

    public void setrCModes(String rCModes) {
        this.rCModes = rCModes;
    }

    public void settVLinkPower(String tVLinkPower) {
        this.tVLinkPower = tVLinkPower;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(creationDateTime);
        dest.writeString(FormatVersion);
        dest.writeString(currentPage);
        dest.writeString(currentPageSize);
        dest.writeString(lastPage);
        dest.writeString(listSize);
        // Written seventh; this position must match its read in the Parcel constructor, not its
        // place among the field declarations.
        dest.writeString(checkSum);
        dest.writeString(decoderSerial);
        dest.writeString(decoderModel);
        dest.writeString(smartCardIUC);
        dest.writeString(loadVersion);
        dest.writeString(softwareStatus);
        // Transport stream values go out in the order 2, 3, 1, 4, each ID followed by its quality,
        // mirroring the reads in the Parcel constructor.
        dest.writeString(tsID2);
        dest.writeString(tsIDQuality2);
        dest.writeString(tsID3);
        dest.writeString(tsIDQuality3);
        dest.writeString(tsID1);
        dest.writeString(tsIDQuality1);
        dest.writeString(tsID4);
        dest.writeString(tsIDQuality4);
        dest.writeString(lnbType);
        dest.writeString(satellite);
        dest.writeString(userbandTuner1);
        dest.writeString(userbandTuner2);
        dest.writeString(userbandTuner3);
        dest.writeString(xtraViewStatus);
        dest.writeString(xtraViewPrimary);
        dest.writeString(xtraViewSecondary);
        dest.writeString(currentChannel);
        dest.writeString(CAStatus);
        dest.writeString(tuner1TS);
        dest.writeString(tuner1Quality);
        dest.writeString(tuner2TS);
        dest.writeString(tuner2Quality);
        dest.writeString(tuner3TS);
        dest.writeString(tuner3Quality);
        dest.writeString(tVLinkPower);
        dest.writeString(rCModes);
        dest.writeString(connectivityStatus);
        dest.writeString(connectivitySpeed);
        dest.writeString(connectedServices);
        dest.writeString(remoteRecordings);
        dest.writeString(usageMonitoring);
        dest.writeString(secChipNum);
        dest.writeString(macAddress);
        dest.writeString(caNationality);
        dest.writeString(hddStatus);
        dest.writeString(hddAvailableSpace);
        dest.writeString(pgType);
        dest.writeString(pgPin);
        // Last of the 51 values; the Parcel constructor ends by reading it into channelBlocking,
        // so both sequences must keep the same length.
        dest.writeString(channelBlocking);
    }
}
