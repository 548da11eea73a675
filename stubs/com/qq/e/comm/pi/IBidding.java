// Stands in for the ad SDK's bidding interface of an ad.
package com.qq.e.comm.pi;

public interface IBidding {
}
