namespace java bradetro.dialog
include "dialog_state.thrift"
include "message.thrift"
include "abuse.thrift"
include "vote.thrift"
struct DialogAttributes { 1: optional map<string,string> visible, 2: optional map<string,string> hidden }
// every result carries the error as field 1 "error"
exception DialogException { 1: string message }
service Dialog {
  dialog_state.DialogState request(1: DialogAttributes attributes) throws (1: DialogException error),
  dialog_state.DialogState requestEmployee(1: string employee, 2: DialogAttributes attributes) throws (1: DialogException error),
  dialog_state.DialogState requestDepartment(1: string department, 2: DialogAttributes attributes) throws (1: DialogException error),
  dialog_state.DialogState close() throws (1: DialogException error),
  void vote(1: vote.VoteType voteType) throws (1: DialogException error),
  void abuse(1: abuse.Abuse abuse) throws (1: DialogException error),
  void typing(1: message.TypingMessage message) throws (1: DialogException error),
  message.TextMessage sendTextMessage(1: string text) throws (1: DialogException error),
  void confirmTextMessage(1: string message) throws (1: DialogException error),
  list<message.TextMessage> messageHistory(1: i16 limit, 2: i16 offset) throws (1: DialogException error),
  dialog_state.DialogState getState() throws (1: DialogException error),
  string getFileUploadUrl() throws (1: DialogException error)
}
