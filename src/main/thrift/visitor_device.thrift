namespace java bradetro.visitor_device
include "capabilities.thrift"
include "device.thrift"
struct VisitorDevice {
  1: required list<capabilities.Capabilities> capabilities,
  2: required string applicationId,
  3: required string key,
  4: required string deviceToken,
  5: required device.DeviceType deviceType,
  6: optional string token
}
