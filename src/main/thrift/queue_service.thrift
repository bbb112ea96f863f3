namespace java bradetro.queue_service
include "department.thrift"
include "employee.thrift"
typedef string Timestamp
// TextMessage, FileMessage, Conversation and SendMessageResponse are checked in under src/main/java
struct TextMessage { 1: required string text, 2: required Timestamp created, 3: optional string sender }
struct FileMessage { 1: required string url, 2: required Timestamp created, 3: optional string sender }
struct Conversation { 1: optional string employeeId, 2: optional string departmentId }
union MessageAttributes { 1: TextMessage text, 2: FileMessage file }
union Destination { 1: department.Department department, 2: employee.Employee employee }
struct DialogAttributes { 1: optional map<string,string> visible, 2: optional map<string,string> hidden }
struct DialogState { 1: optional Conversation conversation, 2: optional employee.Employee employee }
struct SendMessageResponse { 1: required string messageId, 2: required MessageAttributes attributes, 3: optional Destination destination }
struct Message { 1: required string id, 2: required MessageAttributes attributes, 3: optional Destination destination }
struct TypingMessage { 1: optional string text }
service QueueService {
  SendMessageResponse sendMessage(1: string token, 2: MessageAttributes attributes),
  void confirmMessage(1: string token, 2: string messageId),
  list<Destination> getDestinations(1: string token),
  DialogState getState(1: string token),
  void setDestination(1: string token, 2: Destination destination, 3: DialogAttributes attributes),
  list<Message> getHistory(1: string token, 2: i64 offset, 3: i64 limit),
  void typing(1: string token, 2: TypingMessage typing)
}
