/*
 * Collects connection settings into a single IRCMD created by the constructor. Each setter writes
 * straight into it and returns the builder for chaining. build checks that the fields required by
 * the chosen IRCMDType are present and throws RuntimeException naming the first missing one.
 */
package com.dalvitro.iruvc.sdkisp;

import com.dalvitro.iruvc.ircmd.IRCMD;
import com.dalvitro.iruvc.utils.IRCMDBuilder;
import com.dalvitro.iruvc.utils.IRCMDType;

public class ConcreteIRCMDBuilder extends IRCMDBuilder {

    private IRCMD ircmd;

    public ConcreteIRCMDBuilder() {
        ircmd = new IRCMD();
    }

    @Override
    public IRCMD build() {
        IRCMDType ircmdType = ircmd.getIrcmdType();
        if (ircmdType == null) {
            throw new RuntimeException("Missing parameter ircmdType.");
        }
        // USB needs only a camera id, and SPI needs an I2C path plus a slave address, with -1 read
        // as unset. Any other type passes with no further checks.
        if (IRCMDType.USB_IR_256_384.equals(ircmdType)) {
            if (ircmd.getId_camera() == -1) {
                throw new RuntimeException("Missing parameter id_camera.");
            }
        } else if (IRCMDType.SPI_IR_256_384.equals(ircmdType)) {
            if (ircmd.getI2c_path() == null) {
                throw new RuntimeException("Missing parameter i2c_path.");
            }
            if (ircmd.getSlave_address() == -1) {
                throw new RuntimeException("Missing parameter slave_address.");
            }
        }
        // The same instance is returned on every call, so later setter calls change objects
        // already built.
        return ircmd;
    }

    @Override
    public IRCMDBuilder setIrcmdType(IRCMDType ircmdType) {
        ircmd.setIrcmdType(ircmdType);
        return this;
    }

    @Override
    public IRCMDBuilder setI2cPath(String i2cPath) {
        ircmd.setI2c_path(i2cPath);
        return this;
    }

    @Override
    public IRCMDBuilder setSlaveAddress(int slaveAddress) {
        ircmd.setSlave_address(slaveAddress);
        return this;
    }

    @Override
    public IRCMDBuilder setIdCamera(long idCamera) {
        ircmd.setId_camera(idCamera);
        return this;
    }
}
