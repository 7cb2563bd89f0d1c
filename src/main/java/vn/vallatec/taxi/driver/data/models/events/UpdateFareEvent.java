package vn.vallatec.taxi.driver.data.models.events;

/**
 * Fare formula of the taxi, filled field by field from the price configuration (see
 * PreferStoreImp.getDataFormulaTaxiFareOnApp) or from the update sent for the taximeter box, and
 * posted to ask that the pending fare be sent to the box. Money is in VND, distances in metres
 * and waiting times in seconds.
 * <p>
 * The opening price giaMoCua covers the first soMetMoCua metres. Each following band n (2 to 5)
 * has a price per km (donGiaMoc2, dongiaMocN), a step length buocNhayMocN charged giaBuocNhayMocN
 * per started step, and an upper threshold nguongKmMocN. Waiting time beyond thoiGianChoMienPhi is
 * charged giaBuocNhayThoiGianCho per whole buocNhayThoiGianCho. maBanTin, heSoXung and brandId
 * only go to the box.
 */
public class UpdateFareEvent {
    public long maBanTin;
    public int heSoXung;
    public int brandId;

    public int giaMoCua;
    public int soMetMoCua;

    public int donGiaMoc2;
    public int buocNhayMoc2;
    public int giaBuocNhayMoc2;
    public long nguongKmMoc2;

    public int dongiaMoc3;
    public int buocNhayMoc3;
    public int giaBuocNhayMoc3;
    public long nguongKmMoc3;

    public int dongiaMoc4;
    public int buocNhayMoc4;
    public int giaBuocNhayMoc4;
    public int nguongKmMoc4;

    public int dongiaMoc5;
    public int buocNhayMoc5;
    public int giaBuocNhayMoc5;
    public int nguongKmMoc5;

    public int thoiGianChoMienPhi;
    public int buocNhayThoiGianCho;
    public int giaBuocNhayThoiGianCho;
}
