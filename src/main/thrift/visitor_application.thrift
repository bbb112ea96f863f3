namespace java bradetro.visitor_application
include "capabilities.thrift"
// token is set only when known
struct VisitorApplication {
  1: required list<capabilities.Capabilities> capabilities,
  2: required string applicationId,
  3: required string key,
  4: optional string token
}
