package int_.int_.do_.for_.void_;

// 标记接口
public interface ValueMarker {
}
