/*
 * Serializable settings bag for fifteen dial items: heart, signal, step, lunar, now_tem,
 * temperature, oxygen, power, km, compass, pressure, diagram, kcal, month and power_num. Each item
 * has a path string, a show int and an x/y int pair. There is no constructor logic, so a fresh
 * instance has every path null and every int 0. Each getter returns its field and each setter
 * assigns one field without any check, so items and their parts never affect each other.
 */
package com.belranex.prilabex.model;

import java.io.Serializable;

public class DialConfigData implements Serializable {

    /**
     * One path per item, each null until its setter runs; nothing checks that a path is non-empty
     * or exists.
     */
    private String heartPath;
    private String signalPath;
    private String stepPath;
    private String lunarPath;
    private String now_temPath;
    private String temperaturePath;
    private String oxygenPath;
    private String powerPath;
    private String kmPath;
    private String compassPath;
    private String pressurePath;
    private String diagramPath;
    private String kcalPath;
    private String monthPath;
    private String power_numPath;

    /**
     * One show int per item. The class stores whatever int it is given and attaches no meaning to
     * particular values; each defaults to 0.
     */
    private int show_heart;
    private int show_signal;
    private int show_step;
    private int show_lunar;
    private int show_now_tem;
    private int show_temperature;
    private int show_oxygen;
    private int show_power;
    private int show_km;
    private int show_compass;
    private int show_pressure;
    private int show_diagram;
    private int show_kcal;
    private int show_month;
    private int show_power_num;

    /**
     * One x and y int per item, each defaulting to 0 and unchecked, so negative or very large
     * values are kept as given.
     */
    private int heart_x;
    private int heart_y;

    private int signal_x;
    private int signal_y;

    private int step_x;
    private int step_y;

    private int lunar_x;
    private int lunar_y;

    /**
     * now_tem and temperature are separate items with their own path, show value and position;
     * setting one leaves the other untouched.
     */
    private int now_tem_x;
    private int now_tem_y;

    private int temperature_x;
    private int temperature_y;

    private int oxygen_x;
    private int oxygen_y;

    /**
     * power and power_num are likewise separate items, so both must be configured independently.
     */
    private int power_x;
    private int power_y;

    private int km_x;
    private int km_y;

    private int compass_x;
    private int compass_y;

    private int pressure_x;
    private int pressure_y;

    private int diagram_x;
    private int diagram_y;

    private int kcal_x;
    private int kcal_y;

    private int month_x;
    private int month_y;

    private int power_num_x;
    private int power_num_y;

    /**
     * Getters are sorted by name rather than by item. An item's path and position getters sit
     * together, but its show getter is in the getShow_ block further down.
     */
    public String getCompassPath() {
        return this.compassPath;
    }

    public int getCompass_x() {
        return this.compass_x;
    }

    public int getCompass_y() {
        return this.compass_y;
    }

    public String getDiagramPath() {
        return this.diagramPath;
    }

    public int getDiagram_x() {
        return this.diagram_x;
    }

    public int getDiagram_y() {
        return this.diagram_y;
    }

    public String getHeartPath() {
        return this.heartPath;
    }

    public int getHeart_x() {
        return this.heart_x;
    }

    public int getHeart_y() {
        return this.heart_y;
    }

    public String getKcalPath() {
        return this.kcalPath;
    }

    public int getKcal_x() {
        return this.kcal_x;
    }

    public int getKcal_y() {
        return this.kcal_y;
    }

    public String getKmPath() {
        return this.kmPath;
    }

    public int getKm_x() {
        return this.km_x;
    }

    public int getKm_y() {
        return this.km_y;
    }

    public String getLunarPath() {
        return this.lunarPath;
    }

    public int getLunar_x() {
        return this.lunar_x;
    }

    public int getLunar_y() {
        return this.lunar_y;
    }

    public String getMonthPath() {
        return this.monthPath;
    }

    public int getMonth_x() {
        return this.month_x;
    }

    public int getMonth_y() {
        return this.month_y;
    }

    public String getNow_temPath() {
        return this.now_temPath;
    }

    public int getNow_tem_x() {
        return this.now_tem_x;
    }

    public int getNow_tem_y() {
        return this.now_tem_y;
    }

    public String getOxygenPath() {
        return this.oxygenPath;
    }

    public int getOxygen_x() {
        return this.oxygen_x;
    }

    public int getOxygen_y() {
        return this.oxygen_y;
    }

    public String getPowerPath() {
        return this.powerPath;
    }

    /**
     * getPower_numPath sorts between getPowerPath and getPower_x, so the two power items' getters
     * are interleaved here.
     */
    public String getPower_numPath() {
        return this.power_numPath;
    }

    public int getPower_num_x() {
        return this.power_num_x;
    }

    public int getPower_num_y() {
        return this.power_num_y;
    }

    public int getPower_x() {
        return this.power_x;
    }

    public int getPower_y() {
        return this.power_y;
    }

    public String getPressurePath() {
        return this.pressurePath;
    }

    public int getPressure_x() {
        return this.pressure_x;
    }

    public int getPressure_y() {
        return this.pressure_y;
    }

    /**
     * The fifteen show getters form one block, one per item, each returning the stored int
     * unchanged.
     */
    public int getShow_compass() {
        return this.show_compass;
    }

    public int getShow_diagram() {
        return this.show_diagram;
    }

    public int getShow_heart() {
        return this.show_heart;
    }

    public int getShow_kcal() {
        return this.show_kcal;
    }

    public int getShow_km() {
        return this.show_km;
    }

    public int getShow_lunar() {
        return this.show_lunar;
    }

    public int getShow_month() {
        return this.show_month;
    }

    public int getShow_now_tem() {
        return this.show_now_tem;
    }

    public int getShow_oxygen() {
        return this.show_oxygen;
    }

    public int getShow_power() {
        return this.show_power;
    }

    public int getShow_power_num() {
        return this.show_power_num;
    }

    public int getShow_pressure() {
        return this.show_pressure;
    }

    public int getShow_signal() {
        return this.show_signal;
    }

    public int getShow_step() {
        return this.show_step;
    }

    public int getShow_temperature() {
        return this.show_temperature;
    }

    /**
     * Signal, step and temperature getters come after the show block because of the name ordering.
     */
    public String getSignalPath() {
        return this.signalPath;
    }

    public int getSignal_x() {
        return this.signal_x;
    }

    public int getSignal_y() {
        return this.signal_y;
    }

    public String getStepPath() {
        return this.stepPath;
    }

    public int getStep_x() {
        return this.step_x;
    }

    public int getStep_y() {
        return this.step_y;
    }

    public String getTemperaturePath() {
        return this.temperaturePath;
    }

    public int getTemperature_x() {
        return this.temperature_x;
    }

    public int getTemperature_y() {
        return this.temperature_y;
    }

    /**
     * Setters follow the same name ordering as the getters, each assigning exactly one field with
     * no validation.
     */
    public void setCompassPath(String compassPath) {
        this.compassPath = compassPath;
    }

    public void setCompass_x(int compass_x) {
        this.compass_x = compass_x;
    }

    public void setCompass_y(int compass_y) {
        this.compass_y = compass_y;
    }

    public void setDiagramPath(String diagramPath) {
        this.diagramPath = diagramPath;
    }

    public void setDiagram_x(int diagram_x) {
        this.diagram_x = diagram_x;
    }

    public void setDiagram_y(int diagram_y) {
        this.diagram_y = diagram_y;
    }

    public void setHeartPath(String heartPath) {
        this.heartPath = heartPath;
    }

    public void setHeart_x(int heart_x) {
        this.heart_x = heart_x;
    }

    public void setHeart_y(int heart_y) {
        this.heart_y = heart_y;
    }

    public void setKcalPath(String kcalPath) {
        this.kcalPath = kcalPath;
    }

    public void setKcal_x(int kcal_x) {
        this.kcal_x = kcal_x;
    }

    public void setKcal_y(int kcal_y) {
        this.kcal_y = kcal_y;
    }

    public void setKmPath(String kmPath) {
        this.kmPath = kmPath;
    }

    public void setKm_x(int km_x) {
        this.km_x = km_x;
    }

    public void setKm_y(int km_y) {
        this.km_y = km_y;
    }

    public void setLunarPath(String lunarPath) {
        this.lunarPath = lunarPath;
    }

    public void setLunar_x(int lunar_x) {
        this.lunar_x = lunar_x;
    }

    public void setLunar_y(int lunar_y) {
        this.lunar_y = lunar_y;
    }

    public void setMonthPath(String monthPath) {
        this.monthPath = monthPath;
    }

    public void setMonth_x(int month_x) {
        this.month_x = month_x;
    }

    public void setMonth_y(int month_y) {
        this.month_y = month_y;
    }

    public void setNow_temPath(String now_temPath) {
        this.now_temPath = now_temPath;
    }

    public void setNow_tem_x(int now_tem_x) {
        this.now_tem_x = now_tem_x;
    }

    public void setNow_tem_y(int now_tem_y) {
        this.now_tem_y = now_tem_y;
    }

    public void setOxygenPath(String oxygenPath) {
        this.oxygenPath = oxygenPath;
    }

    public void setOxygen_x(int oxygen_x) {
        this.oxygen_x = oxygen_x;
    }

    public void setOxygen_y(int oxygen_y) {
        this.oxygen_y = oxygen_y;
    }

    public void setPowerPath(String powerPath) {
        this.powerPath = powerPath;
    }

    /**
     * Sets only the power_num path; the power path has its own setter just above.
     */
    public void setPower_numPath(String power_numPath) {
        this.power_numPath = power_numPath;
    }

    public void setPower_num_x(int power_num_x) {
        this.power_num_x = power_num_x;
    }

    public void setPower_num_y(int power_num_y) {
        this.power_num_y = power_num_y;
    }

    public void setPower_x(int power_x) {
        this.power_x = power_x;
    }

    public void setPower_y(int power_y) {
        this.power_y = power_y;
    }

    public void setPressurePath(String pressurePath) {
        this.pressurePath = pressurePath;
    }

    public void setPressure_x(int pressure_x) {
        this.pressure_x = pressure_x;
    }

    public void setPressure_y(int pressure_y) {
        this.pressure_y = pressure_y;
    }

    /**
     * Show setters accept any int, and changing one does not touch that item's path or position.
     */
    public void setShow_compass(int show_compass) {
        this.show_compass = show_compass;
    }

    public void setShow_diagram(int show_diagram) {
        this.show_diagram = show_diagram;
    }

    public void setShow_heart(int show_heart) {
        this.show_heart = show_heart;
    }

    public void setShow_kcal(int show_kcal) {
        this.show_kcal = show_kcal;
    }

    public void setShow_km(int show_km) {
        this.show_km = show_km;
    }

    public void setShow_lunar(int show_lunar) {
        this.show_lunar = show_lunar;
    }

    public void setShow_month(int show_month) {
        this.show_month = show_month;
    }

    public void setShow_now_tem(int show_now_tem) {
        this.show_now_tem = show_now_tem;
    }

    public void setShow_oxygen(int show_oxygen) {
        this.show_oxygen = show_oxygen;
    }

    public void setShow_power(int show_power) {
        this.show_power = show_power;
    }

    public void setShow_power_num(int show_power_num) {
        this.show_power_num = show_power_num;
    }

    public void setShow_pressure(int show_pressure) {
        this.show_pressure = show_pressure;
    }

    public void setShow_signal(int show_signal) {
        this.show_signal = show_signal;
    }

    public void setShow_step(int show_step) {
        this.show_step = show_step;
    }

    public void setShow_temperature(int show_temperature) {
        this.show_temperature = show_temperature;
    }

    public void setSignalPath(String signalPath) {
        this.signalPath = signalPath;
    }

    public void setSignal_x(int signal_x) {
        this.signal_x = signal_x;
    }

    public void setSignal_y(int signal_y) {
        this.signal_y = signal_y;
    }

    public void setStepPath(String stepPath) {
        this.stepPath = stepPath;
    }

    public void setStep_x(int step_x) {
        this.step_x = step_x;
    }

    public void setStep_y(int step_y) {
        this.step_y = step_y;
    }

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping any of these fields makes earlier serialized instances unreadable.
     */
    public void setTemperaturePath(String temperaturePath) {
        this.temperaturePath = temperaturePath;
    }

    public void setTemperature_x(int temperature_x) {
        this.temperature_x = temperature_x;
    }

    public void setTemperature_y(int temperature_y) {
        this.temperature_y = temperature_y;
    }
}
