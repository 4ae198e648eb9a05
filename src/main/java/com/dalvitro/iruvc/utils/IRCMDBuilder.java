/*
 * Abstract fluent builder for IRCMD: each setter returns an IRCMDBuilder so calls chain, ending in
 * build, which returns an IRCMD.
 */
package com.dalvitro.iruvc.utils;

import com.dalvitro.iruvc.ircmd.IRCMD;

public abstract class IRCMDBuilder {
    public abstract IRCMDBuilder setIdCamera(long idCamera);
    public abstract IRCMDBuilder setSlaveAddress(int slaveAddress);

    public abstract IRCMDBuilder setIrcmdType(IRCMDType type);

    public abstract IRCMDBuilder setI2cPath(String i2cPath);
    public abstract IRCMD build();
}
