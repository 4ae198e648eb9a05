package com.dalvitro.iruvc.utils;

/**
 * Lists the four IRCMD kinds that setIrcmdType on IRCMDBuilder accepts.
 */
public enum IRCMDType {
    USB_IR_256_384,
    SPI_IR_256_384,
    USB_MINI_640_512,
    USB_MINI_384_288,
}
