package sspbidding;

/**
 * An SSP-switch auction manager; the bidding report refuses to report with one.
 */
public final class SspSwitchBiddingManager {
}
