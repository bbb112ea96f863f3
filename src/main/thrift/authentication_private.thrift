namespace java bradetro.authentication_private
include "bradetro_service.thrift"
// Only the present FieldSwitchMaps and ServiceOptions use these; no app code calls the service.
struct PushNotificationServiceOptions { 1: optional string key }
union ServiceOptions { 1: PushNotificationServiceOptions pushNotificationServiceOptions }
service AuthenticationPrivate {
  void changeAccountEnvironment(1: string accountId, 2: string environment),
  map<bradetro_service.BradetroService,string> getEndpoints(1: bradetro_service.BradetroService serv, 2: string environment),
  void removeEndpoint(1: string environment, 2: string endpoint),
  void addEndpoint(1: string environment, 2: string endpoint),
  bool checkVisitorToken(1: string token, 2: string endpoint),
  void removeToken(1: string token)
}
