/*
 * Wraps a native HardwareInfo record that holds five version and identity strings, each read or
 * written through WelmeNoTypesModuleJNI with the stored address. The no-arg constructor allocates
 * a record and owns it, while the two-arg constructor adopts an address and an ownership flag from
 * the caller. release, which finalize also runs, frees the record only when this wrapper owns it
 * and then zeroes the address, so any later call passes 0 to native code.
 */
package com.lanreren.deeper.sdk.welmeno;

public class HardwareInfo {
	/**
	 * Address of the native record; it is 0 once released.
	 */
	public transient long nativePointer;
	/**
	 * True only while this wrapper must free the record. release clears it before the native
	 * delete, so a second release cannot free the record again.
	 */
	public transient boolean nativeOwned;

	public HardwareInfo(long nativePointer, boolean nativeOwned) {
		this.nativeOwned = nativeOwned;
		this.nativePointer = nativePointer;
	}

	public HardwareInfo() {
		this(WelmeNoTypesModuleJNI.new_HardwareInfo(), true);
	}

	public synchronized void release() {
		if (nativePointer != 0) {
			if (nativeOwned) {
				nativeOwned = false;
				WelmeNoTypesModuleJNI.delete_HardwareInfo(nativePointer);
			}
			nativePointer = 0;
		}
	}

	public String getBootloaderVersion() {
		return WelmeNoTypesModuleJNI.HardwareInfo_bootloaderVersion_get(nativePointer, this);
	}

	public String getFirmwareVersion() {
		return WelmeNoTypesModuleJNI.HardwareInfo_firmwareVersion_get(nativePointer, this);
	}

	public String getHardwareVersion() {
		return WelmeNoTypesModuleJNI.HardwareInfo_hardwareVersion_get(nativePointer, this);
	}

	public String getMacAddress() {
		return WelmeNoTypesModuleJNI.HardwareInfo_macAddress_get(nativePointer, this);
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof HardwareInfo) {
			HardwareInfo o = (HardwareInfo) other;
			// Identity is the native address returned by getRawPointer, so two wrappers of one
			// record are equal. hashCode uses the same value, which keeps the two consistent.
			return (o.getRawPointer() == getRawPointer());
		} else {
			return false;
		}
	}

	public String getMcuId() {
		return WelmeNoTypesModuleJNI.HardwareInfo_mcuId_get(nativePointer, this);
	}

	@Override
	public void finalize() {
		release();
	}

	public void setBootloaderVersion(String value) {
		WelmeNoTypesModuleJNI.HardwareInfo_bootloaderVersion_set(nativePointer, this, value);
	}

	public void setFirmwareVersion(String value) {
		WelmeNoTypesModuleJNI.HardwareInfo_firmwareVersion_set(nativePointer, this, value);
	}

	@Override
	public int hashCode() {
		// The cast keeps only the low 32 bits, e.g. address 0x1_0000_0040 hashes to 0x40.
		return (int) getRawPointer();
	}

	public void setHardwareVersion(String value) {
		WelmeNoTypesModuleJNI.HardwareInfo_hardwareVersion_set(nativePointer, this, value);
	}

	public void setMacAddress(String value) {
		WelmeNoTypesModuleJNI.HardwareInfo_macAddress_set(nativePointer, this, value);
	}

	public void setMcuId(String value) {
		WelmeNoTypesModuleJNI.HardwareInfo_mcuId_set(nativePointer, this, value);
	}

	public long getRawPointer() {
		return WelmeNoTypesModuleJNI.HardwareInfo_swigGetRawPtr(nativePointer, this);
	}
}
