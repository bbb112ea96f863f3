namespace java bradetro.vote
// values as LTVoteType
enum VoteType { GOOD = 0, BAD = 1 }
